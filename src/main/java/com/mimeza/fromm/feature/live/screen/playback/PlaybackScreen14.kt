/*
 * Forwards each invocation to the view model as one OnClickFullScreenClose action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen14(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickFullScreenClose)
    }
}
