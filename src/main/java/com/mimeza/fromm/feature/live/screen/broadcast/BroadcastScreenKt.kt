/*
 * Runs the host side of a live broadcast: BroadcastScreen connects a view model to the UI, and
 * BroadcastView draws the layered layout. State flows down from the model's stateFlow. User input
 * goes back up in one of two ways: as intents through handleAction, or as direct state edits
 * through reduce and applyReducer. One-shot effects are collected in a LaunchedEffect and turned
 * into a reconnect, a clipboard copy or navigation. Dialogs are picked from state.dialog, while
 * two bottom sheets are opened and closed by coroutines launched on a scope tied to this
 * composition.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.model.Message2
import com.mimeza.fromm.feature.live.utils.CameraController
import com.mimeza.fromm.common.compose.components.bottomsheet.rememberBottomSheetController
import com.mimeza.fromm.common.compose.components.button.DefaultButton
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorDialog
import com.mimeza.fromm.common.compose.components.progress.LoadingSpinner
//TMPI
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.view.BanDialog
import com.mimeza.fromm.feature.live.view.BufferingView
import com.mimeza.fromm.feature.live.view.CameraView
import com.mimeza.fromm.feature.live.view.ChatSizeDialog
import com.mimeza.fromm.feature.live.view.ChatView
import com.mimeza.fromm.feature.live.view.DeleteDialog
import com.mimeza.fromm.feature.live.view.ForceTerminateDialog
import com.mimeza.fromm.feature.live.view.HeaderType
import com.mimeza.fromm.feature.live.view.HeaderView
import com.mimeza.fromm.feature.live.view.LiveSettingBottomSheetView
import com.mimeza.fromm.feature.live.view.MessageInputView
import com.mimeza.fromm.feature.live.view.MessageManageBottomSheetView
import com.mimeza.fromm.feature.live.view.MessageManageLevel
import com.mimeza.fromm.feature.live.view.MuteDialog
import com.mimeza.fromm.feature.live.view.OptionType
import com.mimeza.fromm.feature.live.view.OptionView
import com.mimeza.fromm.feature.live.view.ReportDialog
import com.mimeza.fromm.feature.live.view.WillEndView
import format.formatCompactCount
import format.formatTargets
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Entry composable for the host screen. The LaunchedEffect is keyed only on model, so
 * channelAndLiveRoomId is read once at launch; a new pair passed with the same model does not send
 * a second OnLaunch.
 */
@Composable
internal fun BroadcastScreen(
    model: BroadcastViewModel = hiltViewModel(),
    channelAndLiveRoomId: Pair<String, String>,
    cameraController: CameraController,
    onNavigation: (MviState) -> Unit,
) {
    // With minActiveState CREATED, collection continues while the screen is stopped in the
    // background and pauses only when the lifecycle drops below CREATED.
    val state by model.stateFlow.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.CREATED)

    // Remembered so the same controller instance survives recompositions; the copy effect below is
    // its only user here.
    val snackBarController = remember { SnackBarController() }

    // Captured at composition and used later inside the effect collector, both for the clipboard
    // service and for the snackbar string.
    val context = LocalContext.current

    val focusManager = LocalFocusManager.current

    // Hoisted here and handed down through BroadcastView to ChatView, so the chat scroll position
    // is owned by this screen rather than by the view.
    val listState = rememberLazyListState()

    // Bottom-sheet show and hide run as coroutines on this scope. This lets plain click and back
    // callbacks trigger them, and they are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // There are two independent sheets. The manage sheet opens on a long-pressed message, and the
    // setting sheet opens from the option view's more button.
    val manageButtonController = rememberBottomSheetController()
    val settingButtonController = rememberBottomSheetController()

    // Effects are collected before OnLaunch is sent, so none is emitted unheard. A Reconnect asks
    // the model to reconnect, a copied message goes to the clipboard, anything else (Finish) is
    // navigation.
    LaunchedEffect(model) {
        launch(start = CoroutineStart.UNDISPATCHED) {
            // A Reconnect effect loops back into the model as a StartReconnection intent.
            // CopyMessage is handled locally, and every other effect is passed to onNavigation
            // unchanged.
            model.effectFlow.collect { effect ->
                when (effect) {
                    is Reconnect -> model.handleAction(StartReconnection())
                    is CopyMessage -> {
                        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                            ?.setPrimaryClip(ClipData.newPlainText("label", effect.content))
                        // The safe cast and ?. mean the clipboard write is skipped when the
                        // service is not a ClipboardManager; the snackbar call still runs
                        // afterwards.
                        snackBarController.show(context.getString(R.string.snack_bar_copy_message))
                    }
                    else -> onNavigation(effect)
                }
            }
        }
        // Sent after the collector above is already subscribed, carrying the channel and live room
        // id pair.
        model.handleAction(OnLaunch(channelAndLiveRoomId))
    }

    // The camera is released only on destroy, not on pause.
    ComposableLifecycle(onDestroy = {
        cameraController.release()
    })

    // GNB 설정/뒤로가기 버튼동작 처리
    BackHandler {
        // This BackHandler is always enabled, so every system back press reaches Close instead of
        // popping the screen directly. The two hides are launched and do not suspend this
        // callback, so Close is sent before either sheet has finished hiding. Close is also sent
        // when no sheet is open.
        scope.launch { settingButtonController.hide() }
        model.handleAction(Close)
        scope.launch { manageButtonController.hide() }
    }

    // Receives model method references rather than the model itself. A long press first selects
    // the message in the model, then clears focus to drop the keyboard, then opens the manage
    // sheet.
    BroadcastView(
        state = state,
        cameraController = cameraController,
        focusManager = focusManager,
        onAction = model::handleAction,
        onReduce = model::reduce,
        onMessageLongClick = { message ->
            model.handleAction(OnLongClickMessage(message))
            focusManager.clearFocus()
            scope.launch { manageButtonController.show() }
        },
        onSetting = { scope.launch { settingButtonController.show() } },
        lazyListState = listState,
    )

    // Because dialog holds a single value, at most one of these dialogs is shown at a time; None
    // and Flooding draw nothing here. Every cancel reduces HideDialog. The Ban, Delete, Mute and
    // Report confirms only send an intent, so closing those dialogs is left to how the model
    // handles it.
    when (state.dialog) {
        ChatDialog.None, ChatDialog.Flooding -> {}

        // Confirm hides the dialog first and then sends PrimaryButtonAction, the same intent the
        // start and continue buttons send.
        ChatDialog.CheckStart -> DefaultDialog(
            title = stringResource(id = R.string.live_check_start_title),
            confirmText = stringResource(id = R.string.cmm_confirm),
            cancelText = stringResource(id = R.string.cmm_cancel),
            onConfirmClick = {
                model.reduce(HideDialog.INSTANCE)
                model.handleAction(PrimaryButtonAction)
            },
            onCancelClick = { model.reduce(HideDialog.INSTANCE) },
        )

        // This dialog has a single callback, and it only hides the dialog.
        ChatDialog.UnknownError -> UnknownErrorDialog { model.reduce(HideDialog.INSTANCE) }

        // Ban, Delete, Mute and Report follow one pattern: cancel reduces HideDialog, and confirm
        // sends the matching Selected intent for the message chosen in the manage sheet.
        ChatDialog.Ban -> BanDialog(onCancelClick = { model.reduce(HideDialog.INSTANCE) },
            onConfirmClick = { model.handleAction(BanSelected) })

        ChatDialog.Delete -> DeleteDialog(onCancelClick = { model.reduce(HideDialog.INSTANCE) },
            onConfirmClick = { model.handleAction(DeleteSelected) })

        ChatDialog.Mute -> MuteDialog(onCancelClick = { model.reduce(HideDialog.INSTANCE) },
            onConfirmClick = { model.handleAction(MuteSelected) })

        ChatDialog.Report -> ReportDialog(onCancelClick = { model.reduce(HideDialog.INSTANCE) },
            onConfirmClick = { model.handleAction(ReportSelected) })

        // Force termination ends the live the way the header's close does.
        ChatDialog.ForceTerminate -> ForceTerminateDialog(onClickCancel = { model.reduce(HideDialog.INSTANCE) },
            onClickConfirm = {
                model.reduce(HideDialog.INSTANCE)
                model.handleAction(Close)
            })

        // The dialog opens with the current chat size. On confirm it is hidden first, and then the
        // chosen value it is sent in OnClickChatSizeDialogConfirm.
        ChatDialog.ChatSize -> ChatSizeDialog(currentChatSize = state.chatViewSize,
            onClickCancel = { model.reduce(HideDialog.INSTANCE) },
            onClickConfirm = {
                model.reduce(HideDialog.INSTANCE)
                model.handleAction(OnClickChatSizeDialogConfirm(it))
            })
    }

    // The level is MINIMUM when the selected message's userId equals the host's userId, and MASTER
    // otherwise. With no selection, null is compared to the host id, so a non-null host id gives
    // MASTER. Mute, ban, report and delete only show their dialogs and leave the sheet open. Copy
    // sends CopySelected only when a message is selected.
    MessageManageBottomSheetView(bottomSheetController = manageButtonController,
        messageManageLevel = if (state.selectedMessage?.userId == state.liveRoom.host.userId) MessageManageLevel.MINIMUM else MessageManageLevel.MASTER,
        onClickConfirm = { scope.launch { manageButtonController.hide() } },
        onClickMute = { model.reduce(ShowMuteDialog.INSTANCE) },
        onClickBan = { model.reduce(ShowBanDialog.INSTANCE) },
        onClickCopy = { state.selectedMessage?.let { model.handleAction(CopySelected) } },
        onClickReport = { model.reduce(ShowReportDialog.INSTANCE) },
        onClickDelete = { model.reduce(ShowDeleteDialog.INSTANCE) },
    )

    // Each option hides the sheet without waiting. Chat size then shows its dialog through a named
    // reducer. Force terminate sets the dialog inline with applyReducer and copy. That option is
    // offered only in ON_AIR, not in TIME_TO_CLOSE.
    LiveSettingBottomSheetView(bottomSheetController = settingButtonController,
        currentChatViewSize = state.chatViewSize,
        onClickClose = { scope.launch { settingButtonController.hide() } },
        onClickChatSizeSetting = {
            scope.launch { settingButtonController.hide() }
            model.reduce(ShowChatSizeDialog.INSTANCE)
        },
        onClickForceTerminate = {
            scope.launch { settingButtonController.hide() }
            model.applyReducer { copy(dialog = ChatDialog.ForceTerminate) }
        },
        showForceTerminateOption = state.viewType == BroadcastState.ViewType.ON_AIR,
    )

    //TMP FrommSnackBarHost(snackBarController)

    if (state.showLoadingSpinner) {
        // Composed last in this function, so the spinner is drawn above the broadcast view, any
        // dialog and the sheets composed before it.
        LoadingSpinner()
    }
}

/**
 * Draws two sibling boxes, the camera layer first and the overlay second, so the overlay is drawn
 * on top. The modifier parameter is applied only to the overlay box; the camera box always uses
 * its own fixed modifier.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun BroadcastView(
    modifier: Modifier = Modifier,
    state: BroadcastState,
    cameraController: CameraController,
    focusManager: FocusManager,
    onAction: (BroadcastIntent) -> Unit,
    onReduce: (MviReducer) -> Unit,
    onMessageLongClick: (Message2) -> Unit,
    onSetting: () -> Unit,
    lazyListState: LazyListState,
) {
    // Read through .value inside the click lambdas, so they see the current keyboard visibility
    // rather than the value from the composition that created them.
    val imeVisible = rememberUpdatedState(newValue = WindowInsets.isImeVisible)

    // Local UI state that is not kept in the model; when true, it hides OptionView. It is kept
    // across recompositions only by remember.
    var showDialog by remember { mutableStateOf(false) }

    // The white camera area leaves a 48dp strip at the bottom, matching the bottom padding of the
    // end image below.
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(bottom = 48.dp)
    ) {
        // A connection error asks the model to reconnect with a fresh StartReconnection. A camera
        // error only raises the unknown-error dialog through a reducer.
        CameraView(
            cameraController = cameraController,
            mediaOption = state.mediaOption,
            onConnectionError = { onAction(StartReconnection()) },
            onCameraError = { onReduce(ShowUnknownErrorDialog.INSTANCE) },
        )
    }

    // The inset paddings keep the overlay clear of the status bar and navigation bar, and lift it
    // above the keyboard when the keyboard is open.
    Box(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
            .noRippleClickable {
                // toggles the option overlay while on air and the keyboard is closed
                if (state.viewType == BroadcastState.ViewType.ON_AIR && !imeVisible.value) {
                    // For example, in ON_AIR with the keyboard closed, one tap hides the options
                    // and a second tap shows them again. In any other view type, or while typing,
                    // taps do nothing.
                    showDialog = !showDialog
                }
            }
    ) {
        // The end image covers the camera when the broadcast has ended or is buffering. While
        // buffering, BufferingView is drawn on top of that image.
        if (state.viewType == BroadcastState.ViewType.ENDED || state.buffering) {

            Image(
                painter = painterResource(R.drawable.end_image),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 48.dp),
                contentScale = ContentScale.Crop
            )
        }
        /* 버퍼링 */
        if (state.buffering) {
            BufferingView()
        }

        /* 종료예정 시간 안내 */
        if (state.showWillEndView) {
            // Ending from the notice sends the same Close intent as the header's close. Cancel
            // only hides the notice through HideWillEnd.
            WillEndView(
                modifier = Modifier.align(Alignment.Center),
                isEndBroadcast = true,
                onClickEnd = { onAction(Close) },
                onClickCancel = { onReduce(HideWillEnd.INSTANCE) }
            )
        }

        // GNB
        HeaderView(
            modifier = Modifier,
            profileUrl = state.liveRoom.host.profileUrl,
            title = state.liveRoom.roomInfo.title,
            target = state.liveRoom.roomInfo.targets.formatTargets(),
            participant = state.liveMeta.participants.formatCompactCount(),
            startedAt = state.liveRoom.roomInfo.startedAt ?: Date(),
            like = state.liveMeta.liked.formatCompactCount(),
            headerType = when {
                // The will-end notice takes precedence: while it shows, the header is hidden
                // whatever the view type is.
                state.showWillEndView -> HeaderType.Hide
                else -> when (state.viewType) {
                    // This inner when has no else branch, so it covers every ViewType; adding a
                    // new view type will not compile until it is mapped here.
                    BroadcastState.ViewType.EXPECTEDLY_END, BroadcastState.ViewType.ENDED -> HeaderType.Close
                    BroadcastState.ViewType.NONE, BroadcastState.ViewType.START,
                    BroadcastState.ViewType.CONTINUE, BroadcastState.ViewType.CONNECTING -> HeaderType.Ready
                    BroadcastState.ViewType.ON_AIR, BroadcastState.ViewType.TIME_TO_CLOSE -> HeaderType.Ongoing
                }
            },
            onClickClose = {
                onAction(Close)
            },
        )

        OptionView(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 78.dp, end = 8.dp),
            optionType = when (state.viewType) {
                // TIME_TO_CLOSE keeps the on-air controls. CONNECTING, NONE, EXPECTEDLY_END and
                // ENDED all fall to OptionType.NONE.
                BroadcastState.ViewType.ON_AIR, BroadcastState.ViewType.TIME_TO_CLOSE -> OptionType.ON_AIR
                BroadcastState.ViewType.START, BroadcastState.ViewType.CONTINUE -> OptionType.READY
                else -> OptionType.NONE
            },
            hide = state.showWillEndView || imeVisible.value || showDialog,
            isMicOn = state.mediaOption.isAudioOn,
            isCameraOn = state.mediaOption.isCameraOn,
            isFreezeOn = state.isFreezeOn,
            onClickAudio = { onReduce(ChangeAudioOption.INSTANCE) },
            onClickCamera = { onReduce(ChangeCameraOption.INSTANCE) },
            onClickSwitch = { onReduce(ChangeCameraFacing.INSTANCE) },
            onClickFreeze = { onAction(ToggleFreeze) },
            onClickMore = onSetting,
            onClickPip = {},
            onClickHidden = {
                if (state.viewType == BroadcastState.ViewType.ON_AIR && !imeVisible.value) {
                    // The same toggle as tapping the overlay background, so both share showDialog.
                    // For example, hiding the options with this button and then tapping the
                    // background shows them again.
                    showDialog = !showDialog
                }
            },
        )

        Column(
            modifier = Modifier.align(Alignment.BottomStart),
            horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top
        ) {
            // The welcome guide appears only on air, with no will-end notice, and when sampling is
            // enabled. If any one of the three is false, it is not shown.
            val showGuide =
                state.viewType == BroadcastState.ViewType.ON_AIR && !state.showWillEndView && state.isSamplingEnabled

            // isHost is fixed to true and isMuted to false here. Scroll changes are forwarded to
            // the model as OnScrollChanged intents.
            ChatView(
                modifier = Modifier,
                lazyListState = lazyListState,
                hostId = state.liveRoom.host.userId,
                isHost = true,
                isVisible = state.showChatView,
                isFreezeOn = state.isFreezeOn,
                isMuted = false,
                showWelcomeMessage = showGuide,
                chatViewSize = state.chatViewSize,
                messages = state.messages,
                onLongClickMessage = onMessageLongClick,
                onScrollChanged = { onAction(OnScrollChanged(it)) },
            )

            // Start and continue buttons give way to the will-end notice.
            if (!state.showWillEndView) {
                // 버튼 모음 View
                BroadcastButton(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
                    viewType = state.viewType,
                    onAction = onAction
                )
            }

            // 입력창
            if (state.viewType == BroadcastState.ViewType.ON_AIR
                && !state.showWillEndView
            ) {
                // Sending forwards the text and then clears focus to close the keyboard. Each edit
                // is reported as a Triple of the text and the two selection positions.
                MessageInputView(
                    modifier = Modifier,
                    hint = stringResource(id = R.string.live_message_hint),
                    inputTextAndCursor = state.inputTextAndCursor,
                    showChat = state.showChatView,
                    enabled = true,
                    isFan = false,
                    onClickSend = {
                        onAction(OnClickSendMessage(it))
                        focusManager.clearFocus()
                    },
                    onClickShowChat = { onReduce(ChangeChatVisibility.INSTANCE) },
                    onTextChanged = { text, start, end ->
                        onAction(OnInputMessageChanged(Triple(text, start, end)))
                    },
                )
            } else {
                // When the input is absent, this 48dp strip takes its place at the bottom of the
                // column.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                )
            }
        }
    }
}

/**
 * Has no state of its own. The caller's modifier supplies the side and bottom padding, and both
 * buttons are always enabled.
 */
@Composable
internal fun BroadcastButton(
    modifier: Modifier,
    viewType: BroadcastState.ViewType,
    onAction: (BroadcastIntent) -> Unit,
) {
    // Only START and CONTINUE render a button; both publish through the primary action, with the
    // state's publish type. Every other view type renders nothing here.
    when (viewType) {
        // The START and CONTINUE branches differ only in their label text; the onClick intent is
        // identical.
        BroadcastState.ViewType.START -> {
            DefaultButton(
                modifier = modifier,
                isEnabled = true,
                textStyle = FrommTheme.typography.body1_Medium,
                height = 48f,
                text = stringResource(id = R.string.common_start_resume),
                onClick = { onAction(PrimaryButtonAction) },
            )
        }

        BroadcastState.ViewType.CONTINUE -> {
            DefaultButton(
                modifier = modifier,
                isEnabled = true,
                textStyle = FrommTheme.typography.body1_Medium,
                height = 48f,
                text = stringResource(id = R.string.live_host_stop_continue),
                onClick = { onAction(PrimaryButtonAction) },
            )
        }

        else -> {}
    }
}
