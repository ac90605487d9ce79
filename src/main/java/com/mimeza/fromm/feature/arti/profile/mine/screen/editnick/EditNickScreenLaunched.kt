package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import androidx.compose.runtime.S_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.mimeza.fromm.core.architecture.mvi.effect
import kotlinx.coroutines.CoroutineScope

class EditNickScreenLaunched(
    private val viewModel: EditNickViewModel,
    private val navigation: Function1<EditNickEffect.Navigation, Unit>,
    private val nick: String,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequesterState: S_2<FocusRequester>,
) : Function1<CoroutineScope, Unit> {
    override operator fun invoke(p1: CoroutineScope) {
      // Forward navigation effects, then focus the field and show the keyboard.
      p1.effect(viewModel, navigation)
      // The field starts from the nickname passed in, not from empty.
      viewModel.processAction(action = OnLaunchAction(existingValue = nick))
      focusRequesterState.value.a()
      // With a null controller this step is skipped and the steps above still run.
      keyboardController?.b()
    }
}
