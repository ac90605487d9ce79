/*
 * Turns a sheet event into a show or hide call on one of two bottom sheet controllers.
 * Message-manage events drive the first controller and setting events drive the second.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import androidx.compose.ui.focus.FocusManager
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController

internal suspend fun handleBottomSheetEffect(
        effect: BroadcastSheetEvent,
        focusManager: FocusManager,
        messageManageBottomSheetController: BottomSheetController,
        settingBottomSheetController: BottomSheetController
) {
    when (effect) {
        BroadcastSheetEvent.ShowMessageManageSheetEvent -> {
            // Focus is cleared before the message sheet opens, so no focused field keeps input
            // while the sheet covers the screen.
            focusManager.clearFocus()
            messageManageBottomSheetController.show()
        }
        // Hiding the sheet leaves focus as it is; only the show path clears it.
        BroadcastSheetEvent.HideMessageManageSheetEvent -> {
            messageManageBottomSheetController.hide()
        }
        BroadcastSheetEvent.ShowSettingSheetEvent -> {
            settingBottomSheetController.show()
        }
        BroadcastSheetEvent.HideSettingSheetEvent -> {
            settingBottomSheetController.hide()
        }
        else -> {}
    }
}
