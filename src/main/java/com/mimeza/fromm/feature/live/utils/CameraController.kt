package com.mimeza.fromm.feature.live.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The broadcast's camera: its preview, and the stream it sends to the RTMP server. */
interface CameraController {
    enum class Facing { FRONT, BACK }

    /** ON sends the camera; OFF sends the stand-by overlay instead. */
    enum class CameraState { ON, OFF }

    @Composable
    fun Preview(
        modifier: Modifier,
        facing: Facing,
        state: CameraState,
        muted: Boolean,
        onConnectionError: () -> Unit,
        onCameraError: () -> Unit,
    )

    /** Returns once the server accepted the connection; fails if it refused it. */
    suspend fun startStream(rtmpUrl: String, username: String, password: String)

    /** Starts the last stream again; false when there is none to restart. */
    suspend fun restart(): Boolean

    fun release()
}
