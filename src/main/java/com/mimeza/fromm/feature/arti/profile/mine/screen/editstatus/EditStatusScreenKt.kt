/*
 * Shows the status editor, sends user input to EditStatusViewModel as actions and draws everything
 * from the view model's state. On creation it sends OnLaunch with the incoming status and starts
 * collecting the effect flow for back navigation. Typing sends OnStatusChanged with the text and
 * its selection. Confirm and back hide the keyboard before sending their action. Any dialog held
 * in the state is drawn by EditStatusDialog, whose confirm button sends DismissDialogAction.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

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
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorDialog
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.feature.arti.R
import com.mimeza.fromm.feature.arti.profile.mine.view.StatusEditView
import kotlinx.coroutines.launch

/**
 * Maps the state's dialog value to UI, and a value that matches neither branch draws nothing.
 */
@Composable
fun EditStatusDialog(
    dialog: StatusEvent,
    action: (StatusAction) -> Unit,
) {
    when {
        dialog == NoEvent -> Unit

        dialog == UnknownError.INSTANCE -> {
            UnknownErrorDialog(onConfirmClick = { action(DismissDialogAction) })
        }
    }
}

@Composable
fun EditStatusScreen(
    viewModel: EditStatusViewModel = hiltViewModel(),
    status: String,
    navigation: (ToBack) -> Unit,
) {
    // Remembered so that the same FocusRequester survives recompositions. Focus is freed on it
    // before SaveAction or BackAction is sent.
    val focusRequester by remember { mutableStateOf(FocusRequester()) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Collection pauses while the lifecycle is below started, so uiState keeps its last value
    // until collection resumes.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    ComposableLifecycle(
        onCreate = {
            viewModel.action(OnLaunch(status))
            // Only ToBack side effects are forwarded to the navigation callback
            scope.launch {
                // The collector runs in the composition's scope and is cancelled when the screen
                // leaves composition.
                viewModel.effectFlow.collect { if (it is ToBack) navigation(it) }
            }
        },
    )
    // System back sends the same BackAction as onClickBack, so both exits share one handling
    // path.
    BackHandler {
        viewModel.action(BackAction)
    }

    // The confirm control is visible only when the draft differs from the original, so an origin
    // of "hi" with a draft of "hi" hides it.
    StatusEditView(
        modifier = Modifier.fillMaxSize(),
        visible = uiState.editedStatus != uiState.originStatus,
        content = uiState.editedStatus,
        forbiddenWord = uiState.forbiddenWord,
        errorText = when {
            // Any non-empty forbidden word shows the same fixed message, and the word itself is
            // passed separately.
            uiState.forbiddenWord.isEmpty() -> ""
            else -> stringResource(id = R.string.error_forbidden_word_exist)
        },
        maxLength = uiState.maxLength,
        count = uiState.selectionEndAt,
        maxLines = 4,
        focusRequester = focusRequester,
        onClickConfirm = {
            keyboardController?.hide()
            focusRequester.freeFocus()
            viewModel.action(SaveAction)
        },
        onClickBack = {
            keyboardController?.hide()
            focusRequester.freeFocus()
            viewModel.action(BackAction)
        },
        onTextChanged = { status, selectionStartAt, selectionEndAt ->
            viewModel.action(OnStatusChanged(status, selectionStartAt, selectionEndAt))
        },
    )

    EditStatusDialog(
        dialog = uiState.dialog,
        action = viewModel::action,
    )
}
