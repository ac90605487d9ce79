/*
 * Forwards each invocation to the view model as one OnClickFullScreenOpen action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen13(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickFullScreenOpen)
    }
}
