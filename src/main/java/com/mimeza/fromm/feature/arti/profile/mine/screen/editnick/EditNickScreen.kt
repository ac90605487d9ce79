package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.components.dialog.unknownErrorDialog
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.feature.arti.profile.mine.view.NickNameEditView
import resource.resolveString

@Composable
fun EditNickScreen(
    model: EditNickViewModel = hiltViewModel(),
    nick : String,
    navigation: (navigation: Any) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // can lag until the screen resumes.
    val state by model.stateFlow.collectAsStateWithLifecycle()
    // Kept in remembered state so the same FocusRequester survives recomposition and is shared by
    // the lifecycle, change and clear actions.
    val nicknameFocusRequester = remember { mutableStateOf(FocusRequester()) }
    val keyboardController = LocalSoftwareKeyboardController.current

    ComposableLifecycle(
        onCreate = editNickLifecycleAction(
            model = model,
            navigation = navigation,
            nick = nick,
            keyboardController = keyboardController,
            nicknameFocusRequester = nicknameFocusRequester
        )
    )

    // System back is intercepted while this screen is composed and routed to the view model
    // instead of popping directly.
    BackHandler(
        onBack = editNickBackAction(model = model)
    )

    // Saving is offered only when the edit differs from the original and is not blank, so
    // whitespace alone counts as unchanged.
    NickNameEditView(
        modifier = Modifier.fillMaxSize(),
        changed = state.originNick != state.editedNick && state.editedNick.isNotBlank(),
        editedNick = state.editedNick,
        forbiddenWord = state.forbiddenWord,
        forbiddenMessage = if (state.forbiddenWord.isEmpty()) {
            ""
        } else {
            // An empty forbiddenWord means no violation, so the message appears only while the
            // reducer keeps a word.
            resolveString(R.string.edit_nick_forbidden)
        },
        selectionStartAt = state.selectionStartAt,
        selectionEndAt = state.selectionEndAt,
        maxLength = state.maxLength,
        nicknameFocusRequester = nicknameFocusRequester.value,
        onNickChanged = editNickChangedAction(
            model = model,
            keyboardController = keyboardController,
            nicknameFocusRequester = nicknameFocusRequester
        ),
        onClear = editNickClearAction(
            model = model,
            keyboardController = keyboardController,
            nicknameFocusRequester = nicknameFocusRequester
        ),
        onDone = editNickDoneAction(model = model),
        onFocus = editNickFocusAction(model = model),
    )

    // Dismiss actions go back through model.action, so closing the dialog is itself a view model
    // action.
    EditNickDialog(
        dialog = state.dialog,
        navigation = model::action
    )
}

@Composable
fun EditNickDialog(
    dialog: NicknameEvent,
    navigation: (navigation: EditNickAction) -> Unit
) {
    // Only UnknownErrorDialog shows a dialog.
    when (dialog) {
        NoDialog -> {
            // no dialog to show
        }
        UnknownErrorDialog -> {
            unknownErrorDialog(
                onDismiss = editNickDialogDismiss(navigation = navigation)
            )
        }
    }
}
