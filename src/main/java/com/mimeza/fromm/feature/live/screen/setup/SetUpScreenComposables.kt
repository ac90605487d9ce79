package com.mimeza.fromm.feature.live.screen.setup

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.bottomsheet.rememberBottomSheetController
import com.mimeza.fromm.common.compose.components.dialog.defaultDialog
import com.mimeza.fromm.common.compose.components.dialog.unknownErrorDialog
import com.mimeza.fromm.common.compose.components.progress.LoadingSpinner
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.view.SetUpView
import com.mimeza.fromm.feature.live.view.TargetBottomSheetView
import com.mimeza.fromm.feature.live.view.TitleBottomSheetView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun InvalidTargetDialog(
    onDismiss: () -> Unit
) {
    return defaultDialog(
        title = stringResource(R.string.setUpScreen_invalidTargetDialog_title),
        description = stringResource(R.string.setUpScreen_invalidTargetDialog_description),
        confirmText = stringResource(R.string.setUpScreen_invalidTargetDialog_confirmButton),
        confirmCallback = onDismiss,
    )
}

/**
 * Applied state drives SetUpView, while the edited drafts drive the two bottom sheets.
 */
@Composable
fun SetUpScreen(
    model: SetUpViewModel = hiltViewModel(),
    channelId: String,
    profileUrl: String,
    nickname: String,
    isTargetEditable: Boolean,
    isTitleEditable: Boolean,
    liveAccessible: List<RoomInfo.Target>,
    navigation: (SetUpEffect) -> Unit
) = with(model) {
    val screenState by stateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The requester is kept in remembered state, so the event handler and the title sheet share
    // one instance across recompositions.
    val focusState = remember { mutableStateOf(FocusRequester()) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val targetSheet = rememberBottomSheetController()
    val titleSheet = rememberBottomSheetController()
    // This runs on lifecycle creation, not on every recomposition, and launchIn(this) ties both
    // collectors to that scope.
    ComposableLifecycle(
        onLifecycleCreated = {
            effect<SetUpEffect>().onEach { navigation(it) }.launchIn(this)
            setDefaultSetUp(nickname, profileUrl, context, isTargetEditable, isTitleEditable, liveAccessible)
            effect<SetupEvent>().onEach {
                handleSetupEvent(it, titleSheet, keyboardController, targetSheet, focusState.value)
            }.launchIn(this)
        }
    )
    // Back is always intercepted here. collapseBottomSheets receives both sheets and the model as
    // this.
    BackHandler { collapseBottomSheets(targetSheet, titleSheet, this) }
    SetUpView(
        permissionNotification = stringResource(R.string.setUpScreen_permissionNotification),
        profileUrl = screenState.profileUrl,
        nickname = screenState.nickname,
        targetList = screenState.targets.joinToString(", ") { it.getName(context) },
        liveTitle = screenState.liveTitle,
        toggleTargetSheet = { updateEditedTargets(it) },
        finishSetUp = { finishSetUp(channelId) },
        toggleTitleSheet = { updateEditedLiveTitle(it) },
        changeLiveTitle = { updateLiveTitle(it) }
    )
    // Hide the keyboard once the title sheet is dismissed.
    LaunchedEffect(titleSheet.isShowing) {
        // On first composition no sheet is showing, so this also hides the keyboard then.
        if (!titleSheet.isShowing) {
            keyboardController?.hide()
        }
    }
    // This sheet is bound to the draft editedTargets, which are kept apart from the applied
    // targets shown in SetUpView.
    TargetBottomSheetView(
        sheet = targetSheet,
        editedTargets = screenState.editedTargets,
        liveAccessible = liveAccessible,
        isTargetEditable = isTargetEditable,
        isTitleEditable = isTitleEditable,
        updateEditedTarget = { target -> editedTarget(target) },
        applyEditedTarget = { applyEditedTarget() },
        cancelToggleTarget = { cancelEditingTarget() }
    )
    // The draft title and its selection bounds come from state, so the cursor position is kept
    // across recompositions.
    TitleBottomSheetView(
        sheet = titleSheet,
        focusState = focusState.value,
        title = screenState.editedLiveTitle,
        selectionStartAt = screenState.selectionStartAt,
        selectionEndAt = screenState.selectionEndAt,
        updateEditedLiveTitle = { title, selectionStart -> updateEditedTitle(title, selectionStart) },
        unFocus = { unFocus() },
        applyEditedLiveTitle = { applyEditedTitle() },
        updateLiveTitle = { title -> updateLiveTitle(title) },
        cancelEditingLiveTitle = { cancelEditingTitle() }
    )
    // NoTarget and any unlisted dialog value show nothing. Both shown dialogs reset through
    // noneSelect when dismissed.
    when(screenState.dialog) {
        NoTarget -> {}
        InvalidTarget -> InvalidTargetDialog(
            onDismiss = { noneSelect() }
        )
        UnknownError -> unknownErrorDialog { noneSelect() }
        else -> {}
    }
    if (screenState.showLoadingSpinner) {
        LoadingSpinner()
    }
}
