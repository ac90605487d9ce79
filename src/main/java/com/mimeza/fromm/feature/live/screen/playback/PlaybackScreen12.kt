/*
 * Forwards each invocation to the view model as one OnClickOpenVideoView action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen12(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickOpenVideoView)
    }
}
