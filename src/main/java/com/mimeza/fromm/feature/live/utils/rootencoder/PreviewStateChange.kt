/*
 * Chooses the stream's video input by state. NORMAL builds a camera source and passes it to the
 * stream. OVERLAY prepares overlay bitmaps and passes those. Any other state does nothing.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

import android.content.Context
import com.mimeza.fromm.feature.live.utils.CameraController

internal fun RootEncoderCameraController.applyCameraState(
    state: CameraController.CameraState,
    context: Context
) {
    when (state) {
        CameraController.CameraState.NORMAL -> {
            createCameraSource(context)
            // With a null rtmpStream, the source is still built but not passed on; a null
            // cameraSource throws here.
            rtmpStream?.a(cameraSource!!)
        }
        CameraController.CameraState.OVERLAY -> {
            prepareOverlays(context)
            rtmpStream?.a(overlayBitmaps!!)
        }
        else -> {}
    }
}
