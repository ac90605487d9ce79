/*
 * Forwards each invocation to the view model as an OnClickReaction action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen22(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickReaction)
    }
}
