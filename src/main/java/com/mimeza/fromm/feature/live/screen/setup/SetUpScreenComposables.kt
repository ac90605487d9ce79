/*
 * Builds the live setup screen from SetUpViewModel state. SetUpView shows the committed targets
 * and title, while the two bottom sheets show the edited copies. Dialogs and the spinner are drawn
 * from fields of the same state. On creation, SetUpLifecycleEffect is launched in the
 * composition's scope and given both sheet controllers, the keyboard controller and the focus
 * holder, so it can drive them. Every UI callback is a handler object built from the model on each
 * recomposition.
 */
package com.mimeza.fromm.feature.live.screen.setup

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.bottomsheet.rememberBottomSheetController
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorDialog
import com.mimeza.fromm.common.compose.components.progress.LoadingSpinner
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.view.SetUpView
import com.mimeza.fromm.feature.live.view.TargetBottomSheetView
import com.mimeza.fromm.feature.live.view.TitleBottomSheetView

/**
 * Single-button dialog built from string resources; its confirm button calls onDismiss.
 */
@Composable
fun InvalidTargetDialog(
    onDismiss: () -> Unit
) {
    return DefaultDialog(
        title = stringResource(R.string.setUpScreen_invalidTargetDialog_title),
        message = stringResource(R.string.setUpScreen_invalidTargetDialog_description),
        confirmText = stringResource(R.string.setUpScreen_invalidTargetDialog_confirmButton),
        onConfirmClick = onDismiss,
    )
}

@Composable
fun SetUpScreen(
    model: SetUpViewModel = hiltViewModel(),
    channelId: String,
    profileUrl: String,
    nickname: String,
    hasMembership: Boolean,
    hasMessage: Boolean,
    liveAccessible: List<RoomInfo.Target>,
    navigation: (SetupEffect) -> Unit
) = with(model) {
    // Collects the state only while the lifecycle is at least STARTED, which is the default of
    // collectAsStateWithLifecycle.
    val screenState by stateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The FocusRequester is remembered inside a state holder, so the same requester survives
    // recompositions; the title sheet reads it through focusState.value.
    val focusState = remember { mutableStateOf(FocusRequester()) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Each sheet has its own controller, and both go to the back handler and the lifecycle effect.
    val targetSheet = rememberBottomSheetController()
    val titleSheet = rememberBottomSheetController()
    // This scope is bound to the composition, so work launched in onCreate is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // This runs on lifecycle creation, not on every recomposition: it collects the effects and
    // sends the launch with the default title.
    ComposableLifecycle(
        onCreate = {
            SetUpLifecycleEffect(model, navigation, nickname, profileUrl, context, hasMembership, hasMessage, liveAccessible, titleSheet, keyboardController, targetSheet, focusState)(scope)
        }
    )
    // Back is always intercepted here: it closes the open sheet, else leaves the screen.
    BackHandler(onBack = OnBackPressed(targetSheet, titleSheet, model))
    // The target names are joined with ", " through TargetNameProvider, so two targets named A and
    // B give "A, B", and an empty list gives an empty string.
    SetUpView(
        permissionNotification = stringResource(R.string.setUpScreen_permissionNotification),
        profileUrl = screenState.profileUrl,
        nickname = screenState.nickname,
        targetList = screenState.targets.joinToString(", ", transform = TargetNameProvider(context)),
        liveTitle = screenState.liveTitle,
        toggleTargetSheet = OnCloseClick(model),
        finishSetUp = OnCreateRoomWithChannelClick(model, channelId),
        toggleTitleSheet = OnEndClick(model),
    )
    // Hide the keyboard once the title sheet is dismissed.
    LaunchedEffect(titleSheet.isShowing) {
        // The effect also runs on the first composition, so a sheet that starts hidden hides the
        // keyboard at once. A null controller is skipped.
        if (!titleSheet.isShowing) {
            keyboardController?.hide()
        }
    }
    // The sheet reads editedTargets, while SetUpView reads targets; they are separate SetUpState
    // fields. The choices offered come straight from liveAccessible.
    TargetBottomSheetView(
        bottomSheetController = targetSheet,
        editedTargets = screenState.editedTargets,
        liveAccessible = liveAccessible,
        onClickTarget = OnTargetCheckBoxClick(model),
        onClickConfirm = OnRefreshClick(model),
        onClickClose = OnBackClick(model),
    )
    // The selection range comes from state, so the cursor position in the text field follows
    // SetUpState. Dismissing the sheet this way triggers no handler.
    TitleBottomSheetView(
        bottomSheetController = titleSheet,
        focusRequester = focusState.value,
        title = screenState.editedLiveTitle,
        selectionStartAt = screenState.selectionStartAt,
        selectionEndAt = screenState.selectionEndAt,
        onClickConfirm = OnSubmitClick(model),
        onClickClose = OnScreenActionClose(model),
        onClickClear = OnNavigateBackClick(model),
        onDismiss = {},
        onTextChanged = OnTitleChanged(model),
    )
    // NoTarget shows nothing. The invalid-target dialog leaves the screen, the error dialog
    // only closes.
    when(screenState.dialog) {
        NoTarget -> {}
        InvalidTarget -> InvalidTargetDialog(
            onDismiss = OnTargetClearClick(model)
        )
        UnknownError -> UnknownErrorDialog(onConfirmClick = OnTargetSelectClick(model))
    }
    // The spinner does not depend on the dialog field, so a dialog and the spinner can show at the
    // same time.
    if (screenState.showLoadingSpinner) {
        LoadingSpinner()
    }
}
