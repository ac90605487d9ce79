/*
 * Forwards each invocation to the view model as one OnClickAskPasswordDialogCancel action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen17(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickAskPasswordDialogCancel)
    }
}
