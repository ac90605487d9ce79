package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class EditNickScreenDone(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: EditNickViewModel,
    private val focusRequesterState: MutableState<FocusRequester>,
) : Function0<Unit> {
    /**
     * Same focus and keyboard steps as EditNickScreenFocusAway, but this sends ConfirmAction instead of
     * BackAction.
     */
    override operator fun invoke() {
      focusRequesterState.value.freeFocus()
      keyboardController?.hide()
      viewModel.processAction(action = ConfirmAction)
    }
}
