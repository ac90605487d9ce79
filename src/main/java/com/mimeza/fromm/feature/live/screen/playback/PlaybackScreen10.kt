/*
 * Forwards a no-argument callback to the view model as the OnClickMessageManageBottomSheetModify
 * action.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal class PlaybackScreen10(private val viewModel: PlaybackViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.processAction(PlaybackEvent.OnClickMessageManageBottomSheetModify)
    }
}
