/*
 * Starts the nickname editor when given a coroutine scope. It launches collection of the view
 * model's effects in that scope and passes each effect to navigation. It then seeds the editor
 * with the incoming nick through OnLaunchAction.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EditNickScreenLaunched(
    private val viewModel: EditNickViewModel,
    private val navigation: Function1<Any, Unit>,
    private val nick: String,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequesterState: MutableState<FocusRequester>,
) : Function1<CoroutineScope, Unit> {
    override operator fun invoke(p1: CoroutineScope) {
      // Forward navigation effects, then focus the field and show the keyboard.
      p1.launch { viewModel.effectFlow.collect(EditNickEffectCollector { navigation(it) }) }
      viewModel.processAction(action = OnLaunchAction(nick = nick))
      focusRequesterState.value.requestFocus()
      // A null controller skips only the keyboard step; focus is still requested.
      keyboardController?.show()
    }
}
