/*
 * Forwards each invocation to the view model as an OnClickDrawerOpen action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen15(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickDrawerOpen)
    }
}
