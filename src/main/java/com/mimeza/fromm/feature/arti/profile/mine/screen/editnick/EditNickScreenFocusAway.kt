package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import androidx.compose.runtime.S_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class EditNickScreenFocusAway(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: EditNickViewModel,
    private val focusRequesterState: S_2<FocusRequester>,
) : Function0<Unit> {
    /**
     * Focus and keyboard are handled before OnCancel is sent. A null controller skips only its own
     * step.
     */
    override operator fun invoke() {
      focusRequesterState.value.b()
      keyboardController?.a()
      viewModel.processAction(action = OnCancel)
    }
}
