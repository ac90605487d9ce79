package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.ui.focus.FocusManager
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController

/**
 * [handleSheetEffect] shows or hides the bottom sheets of the playback screen for a [PlaybackEffect].
 * @param effect the effect to process.
 * @param focusManager to clear focus before the message manage sheet is shown
 * @param messageManageSheet controller of the message manage sheet
 * @param settingSheet controller of the setting sheet
 */
internal suspend fun handleSheetEffect(
    effect: PlaybackEffect,
    focusManager: FocusManager,
    messageManageSheet: BottomSheetController,
    settingSheet: BottomSheetController
) {
    // Effects not listed here fall to else and are ignored by this handler.
    when (effect) {
        PlaybackEffect.HideMessageManageSheet -> messageManageSheet.hide()
        PlaybackEffect.HideSettingSheet -> settingSheet.hide()
        // Focus is cleared before show so that no field keeps focus while the manage sheet opens.
        PlaybackEffect.ShowMessageManageSheet -> { focusManager.clearFocus(); messageManageSheet.show() }
        PlaybackEffect.ShowSettingSheet -> settingSheet.show()
        else -> Unit
    }
}
