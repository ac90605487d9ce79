/*
 * Decides what one call does. An open setting sheet is hidden first. Otherwise an open
 * message-manage sheet gets PlaybackEvent22. OnBackPressed is sent only when neither sheet is
 * showing.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController

class PlaybackScreen6(
    private val settingBottomSheetController: BottomSheetController,
    private val viewModel: PlaybackViewModel,
    private val messageManageBottomSheetController: BottomSheetController,
) : Function0<Unit> {

    override fun invoke() {
        // Exactly one action is sent per call. If both sheets are showing, only HideSettingSheet
        // is sent.
        when {
            settingBottomSheetController.isShowing -> {
                viewModel.processAction(HideSettingSheet)
            }
            messageManageBottomSheetController.isShowing -> {
                viewModel.processAction(PlaybackEvent22)
            }
            else -> {
                viewModel.processAction(OnBackPressed)
            }
        }
    }

}
