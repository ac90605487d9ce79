package com.mimeza.fromm.feature.live.screen.broadcast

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.mimeza.fromm.feature.live.utils.CameraController
import com.mimeza.fromm.common.compose.components.bottomsheet.rememberBottomSheetController
import com.mimeza.fromm.common.compose.components.button.DefaultButton
import com.mimeza.fromm.common.compose.components.dialog.FrommDialog
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorDialog
import com.mimeza.fromm.common.compose.components.progress.LoadingSpinner
import com.mimeza.fromm.common.compose.components.snackbar.FrommSnackBarHost
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.core.platform.lifecycle.ComposableProcessLifecycle
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.view.BufferingView
import com.mimeza.fromm.feature.live.view.CameraView
import com.mimeza.fromm.feature.live.view.ChatSizeDialog
import com.mimeza.fromm.feature.live.view.ChatView
import com.mimeza.fromm.feature.live.view.HeaderType
import com.mimeza.fromm.feature.live.view.HeaderView
import com.mimeza.fromm.feature.live.view.LiveSettingBottomSheetView
import com.mimeza.fromm.feature.live.view.MessageInputView
import com.mimeza.fromm.feature.live.view.MessageManageBottomSheetView
import com.mimeza.fromm.feature.live.view.MessageManageLevel
import com.mimeza.fromm.feature.live.view.MuteDialog
import com.mimeza.fromm.feature.live.view.OptionType
import com.mimeza.fromm.feature.live.view.deleteDialog
import com.mimeza.fromm.feature.live.view.forceTerminateDialog
import com.mimeza.fromm.feature.live.view.guideView
import com.mimeza.fromm.feature.live.view.optionView
import com.mimeza.fromm.feature.live.view.showBanDialog
import com.mimeza.fromm.feature.live.view.showWillEndView
import format.formatCompactCount
import format.formatTargets

@Composable
internal fun BroadcastScreen(
    model: BroadcastViewModel = hiltViewModel(),
    channelAndLiveRoomId: Pair<String, String>,
    cameraController: CameraController,
    navigation: (BroadcastAction) -> Unit,
) {
    // CREATED instead of the default STARTED keeps state collected while the screen is stopped, so
    // it is already current when the broadcast returns to the foreground.
    val state by model.stateFlow.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.CREATED)

    val snackBarController = remember { SnackBarController() }

    val context = LocalContext.current

    val focusManager = LocalFocusManager.current

    val listState = rememberLazyListState()

    val manageButtonController = rememberBottomSheetController()
    val settingButtonController = rememberBottomSheetController()

    // init and its effect handler are set up once, on create. load runs on every resume, and the
    // camera is released only on destroy, not on pause.
    ComposableLifecycle(onCreate = {
        model.init(channelAndLiveRoomId) { effect ->
            when (effect) {
                is BroadcastEffect.Navigate -> navigation(effect.action)
                // Index is messages.size rather than size - 1, so an empty list asks for index 0,
                // never -1. The State delegate is read when the effect fires, not when the
                // callback was created.
                BroadcastEffect.ScrollToBottom -> listState.requestScrollToItem(state.messages.size)
                BroadcastEffect.BindCamera -> cameraController.bind(context)
                BroadcastEffect.ClearFocus -> focusManager.clearFocus()
                BroadcastEffect.ShowMessageManageSheet -> manageButtonController.show()
                BroadcastEffect.ShowSettingSheet -> settingButtonController.show()
                is BroadcastEffect.ShowSnackBar -> snackBarController.show(effect.message)
            }
        }
    }, onResume = {
        model.load()
    }, onDestroy = {
        cameraController.release(context)
    })

    ComposableProcessLifecycle {
        // Only start and stop are forwarded, as the online flag. Every other process event is
        // ignored.
        when (it) {
            Lifecycle.Event.ON_START -> {
                model.exec(BroadcastAction.UpdateProcessOnline(true))
            }

            Lifecycle.Event.ON_STOP -> {
                model.exec(BroadcastAction.UpdateProcessOnline(false))
            }

            else -> {}
        }
    }

    // GNB 설정/뒤로가기 버튼동작 처리
    BackHandler {
        settingButtonController.hide()
        model.exec(BroadcastAction.ShowFinishDialog)
        manageButtonController.hide()
    }

    BroadcastView(
        state = state,
        cameraController = cameraController,
        focusManager = focusManager,
        onAction = model::exec,
        lazyListState = listState,
    )

    // Dialog is a single state value, so at most one of these dialogs is shown at a time. Each
    // negative or dismiss path goes back through HideDialog.
    when (state.dialog) {
        None -> {}

        ShowFinishDialog -> FrommDialog(
            title = stringResource(id = R.string.live_finish_title),
            content = stringResource(id = R.string.live_finish_content),
            positiveText = stringResource(id = R.string.common_end),
            negativeText = stringResource(id = R.string.common_cancel),
            onPositive = { model.exec(BroadcastAction.FinishBroadcast) },
            onNegative = { model.exec(BroadcastAction.HideDialog) },
        )

        StreamError -> UnknownErrorDialog { model.exec(BroadcastAction.HideDialog) }

        ShowForceClose -> showBanDialog(
            positiveCallback = { effect -> model.exec(BroadcastAction.ForceClose(effect.banReason)) },
            negativeCallback = { model.exec(BroadcastAction.HideDialog) })

        ConfirmDelete -> deleteDialog(confirmCallback = {
            model.exec(BroadcastAction.DeleteMessage)
        }, dismissCallback = {
            model.exec(BroadcastAction.HideDialog)
        })

        ConfirmMute -> MuteDialog(confirmCallback = {
            model.exec(BroadcastAction.MuteUser)
        }, dismissCallback = {
            model.exec(BroadcastAction.HideDialog)
        })

        // Closing from the confirm dialog passes no reason. Only the ban dialog path forwards a
        // banReason.
        ConfirmForceClose -> forceTerminateDialog(confirmCallback = {
            model.exec(BroadcastAction.ForceClose(null))
        }, dismissCallback = {
            model.exec(BroadcastAction.HideDialog)
        })

        ChatDialog -> ChatSizeDialog(chatViewSize = state.chatViewSize,
            onSelect = { model.exec(BroadcastAction.ChangeChatViewSize(it)) },
            onDismiss = { model.exec(BroadcastAction.HideDialog) })
    }

    MessageManageBottomSheetView(controller = manageButtonController,
        level = if (state.selectedMessage?.userId == state.liveRoom.host.id) MessageManageLevel.MINIMUM else MessageManageLevel.MASTER,
        onMuteButton = { model.exec(BroadcastAction.ShowMuteDialog) },
        onDeleteButton = { model.exec(BroadcastAction.ShowDeleteDialog) },
        onForceCloseButton = { model.exec(BroadcastAction.ShowForceCloseDialog) },
        onCancel = { model.exec(BroadcastAction.HideOptionSheet) },
        onDismiss = { model.exec(BroadcastAction.HideOptionSheet) },
        onOptionSelect = {
            model.exec(BroadcastAction.HideOptionSheet)
        }
    )

    LiveSettingBottomSheetView(controller = settingButtonController,
        chatViewSize = state.chatViewSize,
        onAction = model::exec,
        onOptionSelect = {
            model.exec(BroadcastAction.HideOptionSheet)
        })

    FrommSnackBarHost(snackBarController)

    // Composed last, so the spinner is drawn above the screen, dialogs and snackbar host.
    if (state.showLoadingSpinner) {
        LoadingSpinner()
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun BroadcastView(
    modifier: Modifier = Modifier,
    state: BroadcastState,
    cameraController: CameraController,
    focusManager: FocusManager,
    onAction: (BroadcastAction) -> Unit,
    lazyListState: LazyListState,
) {
    // Wrapped in rememberUpdatedState so the click lambdas read the current keyboard visibility
    // when tapped, not the value from the composition that created them.
    val imeVisible = rememberUpdatedState(newValue = WindowInsets.isImeVisible)

    // Overlay toggle is local UI state, not held in the ViewModel. remember does not survive a
    // configuration change, so it resets to hidden.
    var showDialog by remember { mutableStateOf(false) }

    // Camera is drawn first so every overlay below sits above it. Its 48 dp bottom padding matches
    // the 48 dp input row or spacer at the bottom of the overlay column.
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(bottom = 48.dp)
    ) {
        CameraView(
            cameraController = cameraController,
            mediaOption = state.mediaOption,
            onDebugCheck = { onAction(BroadcastAction.DebugCheck) },
            onRotateCamera = { onAction(BroadcastAction.RotateCamera) },
        )
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
            .noRippleClickable {
                // toggles the option overlay while on air and the keyboard is closed
                if (state.viewType == BroadcastState.ViewType.ON_AIR && !imeVisible.value) {
                    showDialog = !showDialog
                }
            }
    ) {
        // End image covers the camera both after the broadcast ends and while buffering. The
        // buffering indicator is drawn on top of it.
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
            showWillEndView(
                modifier = Modifier.fillMaxSize(),
                willEndView = true,
                onExtendTime = { onAction(BroadcastAction.Extend) },
                onDismiss = { onAction(BroadcastAction.Dismiss) }
            )
        }

        // 가이드 문구
        guideView(
            modifier = modifier,
            showGuideText = state.viewType == BroadcastState.ViewType.CONTINUE || state.viewType == BroadcastState.ViewType.ENDED,
            trackingSwitch = false,
            hostName = state.liveRoom.host.nickname,
            model = when (state.viewType) {
                BroadcastState.ViewType.CONTINUE -> stringResource(id = R.string.live_guide_continue)
                BroadcastState.ViewType.ENDED -> stringResource(id = R.string.live_guide_ended)
                // These types get an empty string, and showGuideText is false for them as well.
                BroadcastState.ViewType.ERROR, BroadcastState.ViewType.RESUME, BroadcastState.ViewType.ON_AIR -> ""
            }
        )

        // GNB
        HeaderView(
            modifier = Modifier,
            hostNickname = state.liveRoom.host.nickname,
            title = state.liveRoom.roomInfo.title,
            percent = state.liveRoom.roomInfo.targets.formatTargets(),
            audience = state.liveMeta.participants.formatCompactCount(),
            startedAt = state.liveRoom.roomInfo.startedAt,
            liked = state.liveMeta.liked.formatCompactCount(),
            type = when {
                // The will-end notice hides the header whatever the view type is.
                state.showWillEndView -> HeaderType.Hide
                else -> when (state.viewType) {
                    BroadcastState.ViewType.ENDED -> HeaderType.Close
                    BroadcastState.ViewType.RESUME -> HeaderType.Ready
                    BroadcastState.ViewType.CONTINUE -> HeaderType.Ready
                    BroadcastState.ViewType.ON_AIR -> HeaderType.Ongoing
                    BroadcastState.ViewType.ERROR -> HeaderType.Close
                }
            },
            onAction = {
                onAction(BroadcastAction.Close)
            },
        )

        optionView(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 78.dp, end = 8.dp),
            type = when (state.viewType) {
                BroadcastState.ViewType.ON_AIR -> OptionType.ON_AIR
                BroadcastState.ViewType.RESUME, BroadcastState.ViewType.CONTINUE -> OptionType.READY
                BroadcastState.ViewType.ENDED -> OptionType.NONE
                BroadcastState.ViewType.ERROR -> OptionType.NONE
            },
            visible = state.showWillEndView || imeVisible.value || showDialog,
            isCameraOn = state.mediaOption.isCameraOn,
            isAudioOn = state.mediaOption.isAudioOn,
            isFreeze = state.isFreezeOn,
            onCameraAction = { onAction(BroadcastAction.UpdateCameraOption) },
            onFlipCamera = { onAction(BroadcastAction.FlipCamera) },
            onAudioAction = { onAction(BroadcastAction.UpdateAudioOption) },
            onSetting = { onAction(BroadcastAction.Setting) },
            onShareOption = { onAction(BroadcastAction.Share) },
            onBeautyAction = {},
            onScreenView = {
                if (state.viewType == BroadcastState.ViewType.ON_AIR && !imeVisible.value) {
                    showDialog = !showDialog
                }
            },
        )

        Column(
            modifier = Modifier.align(Alignment.BottomStart),
            horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top
        ) {
            // Sampling guide needs all three: on air, no will-end notice, and sampling enabled.
            val showGuide =
                state.viewType == BroadcastState.ViewType.ON_AIR && !state.showWillEndView && state.isSamplingEnabled

            ChatView(
                modifier = Modifier,
                lazyListState = lazyListState,
                hostId = state.liveRoom.host.id,
                isHost = true,
                showSamplingView = showGuide,
                isFreeze = state.isFreezeOn,
                showInputText = state.messages.size < 300 && state.publishType == PublishType.START,
                chatViewSize = state.chatViewSize,
                messages = state.messages,
                onMessageClick = { message -> onAction(BroadcastAction.ShowMessageDialog(message)) },
                onExpandLayout = { onAction(BroadcastAction.ExpandLayout(it)) },
            )

            // Resume and continue buttons give way to the will-end notice.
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
                MessageInputView(
                    modifier = Modifier,
                    hint = stringResource(id = R.string.live_message_hint),
                    inputText = state.inputTextAndCursor,
                    isSamplingEnabled = state.isSamplingEnabled,
                    showMic = false,
                    onMessageSend = {
                        onAction(BroadcastAction.SendMessage)
                        focusManager.clearFocus()
                    },
                    onMicClick = { onAction(BroadcastAction.Speak) },
                    onTextChanged = { text, start, end ->
                        onAction(
                            BroadcastAction.UpdateMessageInput(
                                InputTextAndCursor(
                                    text, start to end
                                )
                            )
                        )
                    },
                )
            } else {
                // Keeps the chat list at the same height when the input row is absent.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                )
            }
        }
    }
}

@Composable
internal fun BroadcastButton(
    modifier: Modifier,
    viewType: BroadcastState.ViewType,
    onAction: (BroadcastAction) -> Unit,
) {
    // Only RESUME and CONTINUE render a button. ENDED, ERROR and ON_AIR render nothing here.
    when (viewType) {
        BroadcastState.ViewType.RESUME -> {
            DefaultButton(
                modifier = modifier,
                enabled = true,
                typography = FrommTheme.typography.body1_Medium,
                height = 48.dp,
                text = stringResource(id = R.string.common_start_resume),
                onAction = { onAction(BroadcastAction.Resume()) },
            )
        }

        BroadcastState.ViewType.CONTINUE -> {
            DefaultButton(
                modifier = modifier,
                enabled = true,
                typography = FrommTheme.typography.body1_Medium,
                height = 48.dp,
                text = stringResource(id = R.string.live_host_stop_continue),
                onAction = { onAction(BroadcastAction.Continue()) },
            )
        }

        BroadcastState.ViewType.ENDED -> {
        }

        BroadcastState.ViewType.ERROR -> {}

        BroadcastState.ViewType.ON_AIR -> {}
    }
}
