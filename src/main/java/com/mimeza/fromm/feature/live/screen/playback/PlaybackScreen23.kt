/*
 * Forwards each invocation to the view model as an OnClickBack action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen23(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickBack)
    }
}
