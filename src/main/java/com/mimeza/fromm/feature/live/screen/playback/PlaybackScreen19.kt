/*
 * Forwards each invocation to the view model as one OnClickAskPasswordDialogConfirm action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen19(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickAskPasswordDialogConfirm)
    }
}
