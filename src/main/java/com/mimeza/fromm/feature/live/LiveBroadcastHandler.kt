package com.mimeza.fromm.feature.live

import com.mimeza.fromm.feature.live.utils.rootencoder.RootEncoderCameraController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LiveBroadcastHandler {
    val rootEncoder: RootEncoderCameraController = RootEncoderCameraController()

    /** Leaves no stream of an earlier broadcast running before a new one is set up. */
    fun prepare() {
        rootEncoder.stopStream()
    }

    // Waits for the given delay off the main thread, then restarts the encoder
    suspend fun restartStreaming(delayMillis: Long) = run {
        // Only the wait leaves the caller's dispatcher; a zero or negative delay returns at once.
        withContext(Dispatchers.IO) {
            delay(delayMillis)
        }

        // Runs on the caller's context after the delay.
        rootEncoder.restart()
    }
}
