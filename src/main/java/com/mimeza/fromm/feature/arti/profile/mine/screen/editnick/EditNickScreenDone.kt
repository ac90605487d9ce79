package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import androidx.compose.runtime.S_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class EditNickScreenDone(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: EditNickViewModel,
    private val focusRequesterState: S_2<FocusRequester>,
) : Function0<Unit> {
    /**
     * Same focus and keyboard steps as EditNickScreenFocusAway, but this sends OnDone instead of
     * OnCancel.
     */
    override operator fun invoke() {
      focusRequesterState.value.b()
      keyboardController?.a()
      viewModel.processAction(action = OnDone)
    }
}
