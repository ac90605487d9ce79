/*
 * Ignores the coroutine scope it receives and sends the view model an OnFullScreenClosed action on
 * each call.
 */
package com.mimeza.fromm.feature.live.screen.playback

import kotlinx.coroutines.CoroutineScope

internal class PlaybackScreen2(private val viewModel: PlaybackViewModel) : (CoroutineScope) -> Unit {
    override fun invoke(it: CoroutineScope) {
        viewModel.processAction(PlaybackEvent.OnFullScreenClosed)
    }
}
