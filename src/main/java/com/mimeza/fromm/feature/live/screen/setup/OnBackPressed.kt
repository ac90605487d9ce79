/*
 * Back-press handler that sends one action chosen by sheet state, checking the target sheet first:
 * ActionBack while it shows, else ScreenAction while the title sheet shows, else ActionCreateRoom.
 * With both sheets open, only ActionBack is sent.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController

internal class OnBackPressed(
    private val targetBottomSheetController: BottomSheetController,
    private val titleBottomSheetController: BottomSheetController,
    private val viewModel: SetUpViewModel,
) : () -> Unit {

    override fun invoke() {
        when {
            targetBottomSheetController.isShowing -> viewModel.handleAction(action = ActionBack)
            titleBottomSheetController.isShowing -> viewModel.handleAction(action = ScreenAction)
            else -> viewModel.handleAction(action = ActionCreateRoom)
        }
    }
}
