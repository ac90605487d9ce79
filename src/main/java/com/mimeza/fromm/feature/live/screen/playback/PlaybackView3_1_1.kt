package com.mimeza.fromm.feature.live.screen.playback

import kotlinx.coroutines.delay

// Waits ten seconds, then asks for the stream to be reloaded.
suspend fun PlaybackView3_1_1(
    onAction: (action: Any?) -> Unit,
) {
    // delay is cancellable, so if the calling coroutine is cancelled within ten seconds,
    // ReloadStream is never sent.
    delay(10000L)
    onAction(ReloadStream)
}
