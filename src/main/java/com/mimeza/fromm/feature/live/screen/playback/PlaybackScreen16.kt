/*
 * Reports each invocation to the view model as an OnDrawerClosed action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen16(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnDrawerClosed)
    }
}
