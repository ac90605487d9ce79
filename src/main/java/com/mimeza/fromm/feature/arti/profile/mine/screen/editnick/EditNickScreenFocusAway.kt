package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class EditNickScreenFocusAway(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: EditNickViewModel,
    private val focusRequesterState: MutableState<FocusRequester>,
) : Function0<Unit> {
    /**
     * Focus and keyboard are handled before BackAction is sent. A null controller skips only its own
     * step.
     */
    override operator fun invoke() {
      focusRequesterState.value.freeFocus()
      keyboardController?.hide()
      viewModel.processAction(action = BackAction)
    }
}
