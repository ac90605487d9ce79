/*
 * Suspending block that calls performRestart on the view model it holds.
 */
package com.mimeza.fromm.feature.live.screen.playback

private class PerformRestartReference(
    private val receiver: PlaybackViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.performRestart()
    }
}
