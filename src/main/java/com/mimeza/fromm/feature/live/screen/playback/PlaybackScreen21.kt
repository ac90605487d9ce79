/*
 * Forwards each invocation to the view model as one OnClickOpenImageView action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen21(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickOpenImageView)
    }
}
