/*
 * Renders the nickname editor from the view model's state and wires each user gesture to a small
 * handler object built from the model, the keyboard controller and the focus requester. On
 * lifecycle create, a launch handler runs in this composition's coroutine scope with the incoming
 * nick and navigation callback. The edit view is marked visible only when the edited nick differs
 * from the original and is not blank. A separate dialog composable maps the state's dialog value
 * either to nothing or to an unknown-error dialog.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.R
import androidx.compose.ui.res.stringResource
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorDialog
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.feature.arti.profile.mine.view.NickNameEditView

@Composable
fun EditNickScreen(
    model: EditNickViewModel = hiltViewModel(),
    nick : String,
    navigation: (navigation: Any) -> Unit,
) {
    val state by model.stateFlow.collectAsStateWithLifecycle()
    // The focus requester is kept in remembered state so that one instance survives recomposition
    // and is shared by the launch, back-focus and confirm handlers.
    val nicknameFocusRequester = remember { mutableStateOf(FocusRequester()) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()

    ComposableLifecycle(
        onCreate = {
            EditNickScreenLaunched(model, navigation, nick, keyboardController, nicknameFocusRequester)(scope)
        }
    )

    BackHandler(
        onBack = EditNickScreenCancel(model)
    )

    NickNameEditView(
        modifier = Modifier.fillMaxSize(),
        visible = state.originNick != state.editedNick && state.editedNick.isNotBlank(),
        content = state.editedNick,
        forbiddenWord = state.forbiddenWord,
        errorText = if (state.forbiddenWord.isEmpty()) {
            ""
        } else {
            // This error text appears only while a forbidden word is set, and the nickname reducer
            // clears that word once the text changes.
            stringResource(R.string.error_forbidden_word_exist)
        },
        maxLength = state.maxLength,
        // The cursor stays where the reducer left it.
        count = state.selectionEndAt,
        maxLines = 1,
        focusRequester = nicknameFocusRequester.value,
        onClickBack = EditNickScreenFocusAway(keyboardController, model, nicknameFocusRequester),
        onClickConfirm = EditNickScreenDone(keyboardController, model, nicknameFocusRequester),
        onClickClear = EditNickScreenClear(model),
        onTextChanged = EditNickScreenTextChanged(model),
    )

    // Choices made in the dialog are sent back to the model through an action reference.
    EditNickDialog(
        dialog = state.dialog,
        navigation = EditNickScreenActionRef(model)
    )
}

@Composable
fun EditNickDialog(
    dialog: NicknameEvent,
    navigation: (navigation: NicknameAction) -> Unit
) {
    // Only UnknownErrorDialog shows a dialog.
    when (dialog) {
        NoDialog -> {
            // no dialog to show
        }
        UnknownErrorDialog -> {
            UnknownErrorDialog(
                onConfirmClick = EditNickDialogDismiss(navigation)
            )
        }
    }
}
