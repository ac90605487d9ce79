/*
 * Forwards each invocation to the view model as one OnClickAskCancellationDialogConfirm action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen20(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickAskCancellationDialogConfirm)
    }
}
