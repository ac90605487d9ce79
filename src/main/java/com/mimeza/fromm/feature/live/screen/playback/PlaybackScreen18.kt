/*
 * Forwards each invocation to the view model as one OnClickAskCancellationDialogCancel action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen18(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickAskCancellationDialogCancel)
    }
}
