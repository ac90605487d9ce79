package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.dialog.unknownErrorDialog
import com.mimeza.fromm.core.platform.lifecycle.LifecycleEffect
import com.mimeza.fromm.feature.arti.R
import com.mimeza.fromm.feature.arti.profile.mine.view.ProfileEditStatusScreen
import kotlinx.coroutines.launch

@Composable
fun EditStatusDialog(
    dialog: EditStatusDialog,
    action: (EditStatusAction) -> Unit,
) {
    // Equality checks, not type checks. Any other dialog value renders nothing.
    when {
        dialog == NoEvent -> Unit

        dialog == UnknownError -> {
            // Dismissal goes through the view model. The dialog stays shown while state.dialog is
            // UnknownError.
            unknownErrorDialog(onDismissRequest = { action(EditStatusAction.OnDismissDialog) })
        }
    }
}

@Composable
fun EditStatusScreen(
    viewModel: EditStatusViewModel = hiltViewModel(),
    status: String,
    navigation: (EditStatusEvent) -> Unit,
) {
    // Remembered so that the same FocusRequester survives recompositions. Focus is freed on it
    // before OnDone or OnBack is sent.
    val focusRequester by remember { mutableStateOf(FocusRequester()) }
    // May be null when no keyboard controller is available, hence the safe calls to hide().
    val keyboardController = LocalSoftwareKeyboardController.current

    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // OnLaunch seeds origin and draft from the status argument before effect collection is
    // started.
    LifecycleEffect(
        onCreate = {
            viewModel.action(OnLaunch(status))
            // Only EditStatusEvent side effects are forwarded to the navigation callback
            launch {
                viewModel.effect<EditStatusEvent>().collect { navigation(it) }
            }
        },
    )
    // System back sends the same OnBack action as focusAction, so both exits share one handling
    // path.
    BackHandler {
        viewModel.action(EditStatusAction.OnBack)
    }

    // isChange compares text, so retyping the original status counts as unchanged.
    ProfileEditStatusScreen(
        modifier = Modifier.fillMaxSize(),
        isChange = uiState.editedStatus != uiState.originStatus,
        editStatus = uiState.editedStatus,
        forbiddenWord = uiState.forbiddenWord,
        helperMessage = when {
            // The helper text appears only while a forbidden word is set.
            uiState.forbiddenWord.isEmpty() -> ""
            else -> stringResource(id = R.string.error_forbidden_word_exist)
        },
        maxLength = uiState.maxLength,
        selectionStartAt = uiState.selectionStartAt,
        selectionEndAt = uiState.selectionEndAt,
        focusRequester = focusRequester,
        doneAction = {
            keyboardController?.hide()
            focusRequester.freeFocus()
            viewModel.action(EditStatusAction.OnDone)
        },
        focusAction = {
            keyboardController?.hide()
            focusRequester.freeFocus()
            viewModel.action(EditStatusAction.OnBack)
        },
        changeAction = { status, selectionStartAt, selectionEndAt ->
            viewModel.action(TypingStatus(status, selectionStartAt, selectionEndAt))
        },
    )

    EditStatusDialog(
        dialog = uiState.dialog,
        action = viewModel::action,
    )
}
