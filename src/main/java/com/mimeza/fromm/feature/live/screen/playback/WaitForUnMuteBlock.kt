/*
 * Suspending block that calls waitForUnMute on the view model's waitForUnMuteUseCase and returns
 * its result as is.
 */
package com.mimeza.fromm.feature.live.screen.playback

import kotlinx.coroutines.CoroutineScope

private class WaitForUnMuteBlock(
    private val viewModel: PlaybackViewModel,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.waitForUnMuteUseCase.waitForUnMute()
    }
}
