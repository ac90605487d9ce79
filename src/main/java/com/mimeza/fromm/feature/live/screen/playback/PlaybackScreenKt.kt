/*
 * Builds the playback screen: it binds a PlaybackViewModel's state and one-shot effects to a
 * player controller, a picture-in-picture observer, the back button, dialogs, two bottom sheets
 * and a loading spinner. PlaybackView then lays out the player, the status backgrounds, the
 * header, the option buttons, the chat list, the like animations and the chat input. State flows
 * one way, from model.state into PlaybackView. User input flows back as PlaybackAction values
 * through model::onAction, or through the model's handleAction and reduce calls. Some state is
 * shared between parts of the screen. The two sheet controllers are read by BackHandler and driven
 * by the popups. A remembered imeWasOpen flag is written both by taps on the overlay and by the
 * options view.
 */
package com.mimeza.fromm.feature.live.screen.playback

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.common.compose.components.bottomsheet.rememberBottomSheetController
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorDialog
import com.mimeza.fromm.common.compose.components.progress.LoadingSpinner
import com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.feature.live.screen.broadcast.ChatDialog
import com.mimeza.fromm.domain.live.models.Guest.Level
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState.ViewType.BANNED
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState.ViewType.ENDED
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState.ViewType.ON_AIR
import com.mimeza.fromm.feature.live.utils.brightcoveplayer.BrightcovePlayerViewController
import com.mimeza.fromm.feature.live.view.BanDialog
import com.mimeza.fromm.feature.live.view.ChatInputNoticeView
import com.mimeza.fromm.feature.live.view.ChatViewSize
import com.mimeza.fromm.feature.live.view.FreeERemoverBG
import com.mimeza.fromm.feature.live.view.HeaderType
import com.mimeza.fromm.feature.live.view.LiveGuideView
import com.mimeza.fromm.feature.live.view.MessageManageLevel
import com.mimeza.fromm.feature.live.view.OptionType
import com.mimeza.fromm.feature.live.view.PlaybackHeaderView
import com.mimeza.fromm.feature.live.view.PlaybackOptionRelativeView
import com.mimeza.fromm.feature.live.view.MuteDialog
import com.mimeza.fromm.feature.live.view.PlaybackPopup
import com.mimeza.fromm.feature.live.view.PlaybackViewInputContentView
import com.mimeza.fromm.feature.live.view.PlaybackViewLottieOverlayView
import com.mimeza.fromm.feature.live.view.PlaybackWarpPlayerView
import com.mimeza.fromm.feature.live.view.ReportDialog
import com.mimeza.fromm.feature.live.view.SupportStreamBottomSheet
import com.mimeza.fromm.feature.live.view.TimerEndView
import com.mimeza.fromm.feature.live.view.TimerLayerView
import format.formatLabel
import format.formatString
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import pip.PipManager
import player.PipChangeObserver
import player.PlayerViewController

/**
 * Entry composable for one live room. The caller supplies the channel and room ids, a player
 * controller that the onCreate code casts to BrightcovePlayerViewController, and a navigation
 * callback that receives Finish effects.
 */
@Composable
fun PlaybackScreen(
    model: PlaybackViewModel = hiltViewModel(),
    channelAndLiveRoomId: Pair<String, String>,
    playerViewController: PlayerViewController,
    pipChangeObserver: PipChangeObserver,
    onNavigation: (MviState) -> Unit
) {
    // Used only at launch to read picture-in-picture mode. If the context is not an Activity, the
    // safe cast gives null and the launch flag is false.
    val context = LocalContext.current
    // Collecting from CREATED rather than the default STARTED keeps state updates flowing while
    // the screen is stopped, so the view is current when it comes back.
    val state by model.state.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.CREATED)
    val lazyListState = rememberLazyListState()
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.like))
    // Five animatables are remembered in a fixed loop, which keeps their remember call order
    // stable between compositions. The count caps how many like animations can play at once.
    val animatables = List(5) { rememberLottieAnimatable() }
    val focusManager = LocalFocusManager.current
    // Controller for the per-message action sheet. PlaybackPopup opens it through
    // onShowMessageSheet, and BackHandler and the popup callbacks close it.
    val bottomSheetState: BottomSheetController = rememberBottomSheetController()
    // Controller for the support sheet, which is the only sheet that offers ban. BackHandler
    // checks it before the message sheet.
    val supportStreamBottomSheetState: BottomSheetController = rememberBottomSheetController()
    // Tied to this composition. The effect collector and the sheet show and hide jobs are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Effects are collected from onCreate, so navigation still fires while the screen is stopped.
    // The collector starts before the launch, whose Play effect it must hear. The player is
    // released only on destroy. The player's events reach the model through PlayerEventHandler.
    ComposableLifecycle(
        onCreate = {
            (playerViewController as BrightcovePlayerViewController).onPlayerEvent = PlayerEventHandler(model)
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // Finish leaves through the caller's navigation. Retry is sent back to the model
                // as RestartPlayback, the same action the replay option in PlaybackView sends.
                model.effectFlow.collect { event ->
                    when (event) {
                        is Finish -> onNavigation(event)
                        // Without a video view yet, the URL waits for the view's first update.
                        is Play -> (playerViewController as BrightcovePlayerViewController).run {
                            if (videoView == null) {
                                // The playback URL is stored in the controller's videoId field.
                                // pendingPlay marks that playback is still owed.
                                videoId = event.playbackUrl
                                pendingPlay = true
                            } else {
                                playVideo(event.playbackUrl)
                            }
                        }
                        is Retry -> model.handleAction(RestartPlayback())
                    }
                }
            }
            model.handleAction(OnLaunch(channelAndLiveRoomId, (context as? Activity)?.isInPictureInPictureMode == true))
        },
        onResume = {
            PlaybackScreen3(playerViewController)(scope)
        },
        onDestroy = {
            PlaybackScreen4(playerViewController)(scope)
        }
    )

    // The holder is removed on dispose so the observer no longer calls into this model once the
    // screen leaves composition or the observer changes.
    DisposableEffect(pipChangeObserver) {
        // A fresh holder is made for each pipChangeObserver key. Removal in onDispose takes out
        // exactly this instance.
        val holder = PlaybackViewModelHolder(model)
        pipChangeObserver.viewModelHolders.add(holder)
        onDispose { pipChangeObserver.viewModelHolders.remove(holder) }
    }

    // The checks run in order. If both sheets are showing, one back press hides only the support
    // sheet, a second hides the message sheet, and only a third reaches the model as
    // OnBackPressed.
    BackHandler {
        when {
            supportStreamBottomSheetState.isShowing -> scope.launch { supportStreamBottomSheetState.hide() }
            bottomSheetState.isShowing -> scope.launch { bottomSheetState.hide() }
            else -> model.handleAction(OnBackPressed.instance)
        }
    }

    // The view receives only state and callbacks. The sheet is opened here through the remembered
    // controller, so PlaybackView never holds a sheet controller.
    PlaybackView(
        state = state,
        playerViewController = playerViewController,
        lazyListState = lazyListState,
        composition = composition.value,
        focusManager = focusManager,
        animatables = animatables,
        onAction = model::onAction,
        onShowMessageSheet = { scope.launch { bottomSheetState.show() } }
    )

    // The dialogs the playback model sets; the others draw nothing here.
    when (state.dialog) {
        // 방송 종료
        ChatDialog.ForceTerminate -> DefaultDialog(
            title = stringResource(R.string.init_live_connecting_exception_finish),
            confirmText = stringResource(R.string.dialog_live_target_limit_ok),
            onConfirmClick = { model.handleAction(OnWillEnd(showBottomSheet = true)) }
        )

        // Flooding only clears the dialog. ForceTerminate and UnknownError instead end the room
        // with OnWillEnd(showBottomSheet = true).
        ChatDialog.Flooding -> DefaultDialog(
            title = stringResource(R.string.live_flooding_title),
            confirmText = stringResource(R.string.dialog_live_target_limit_ok),
            onConfirmClick = { model.reduce(HideDialog.INSTANCE) }
        )

        ChatDialog.UnknownError -> UnknownErrorDialog(
            onConfirmClick = { model.handleAction(OnWillEnd(showBottomSheet = true)) }
        )

        // In each of the report, mute and ban dialogs, cancel clears the dialog through reduce.
        // Confirm sends the matching Selected action through handleAction.
        ChatDialog.Report -> ReportDialog(onCancelClick = { model.reduce(HideDialog.INSTANCE) },
            onConfirmClick = { model.handleAction(ReportSelected) })

        ChatDialog.Mute -> MuteDialog(onCancelClick = { model.reduce(HideDialog.INSTANCE) },
            onConfirmClick = { model.handleAction(MuteSelected) })

        ChatDialog.Ban -> BanDialog(onCancelClick = { model.reduce(HideDialog.INSTANCE) },
            onConfirmClick = { model.handleAction(BanSelected) })

        // 채팅 크기
        ChatDialog.ChatSize -> LiveGuideView(
            value = state.chatViewSize,
            onClose = { model.reduce(HideDialog.INSTANCE) },
            onChange = { model.handleAction(OnClickChatSizeDialogConfirm(it)) }
        )

        else -> {}
    }

    // 메시지 유저 선택 DialogType
    val messageUserId = state.selectedMessage?.userId
    // Sets how much the message sheet allows for the selected message, from the viewer's level and
    // the message author. FAN, ARTI and MANAGER viewers get MINIMUM for no selection, their own
    // message or the host's message, and GUEST for anyone else. A SUPER_MANAGER gets MANAGER on
    // the host's message and MASTER on other viewers' messages. The when is used as a value with
    // no else branch, so a new Level needs its own branch.
    val messageLevel = when (state.liveRoom.guest.level) {
        // 팬
        Level.FAN -> {
            when (messageUserId) {
                // A null userId means nothing is selected. The guest check comes before the host
                // check, so if both ids match, the guest case wins.
                null -> MessageManageLevel.MINIMUM
                state.liveRoom.guest.userId -> MessageManageLevel.MINIMUM
                state.liveRoom.host.userId -> MessageManageLevel.MINIMUM
                else -> MessageManageLevel.GUEST
            }
        }
        Level.ARTI -> {
            when (messageUserId) {
                null -> MessageManageLevel.MINIMUM
                state.liveRoom.guest.userId -> MessageManageLevel.MINIMUM
                state.liveRoom.host.userId -> MessageManageLevel.MINIMUM
                else -> MessageManageLevel.GUEST
            }
        }
        Level.MANAGER -> {
            when (messageUserId) {
                null -> MessageManageLevel.MINIMUM
                state.liveRoom.guest.userId -> MessageManageLevel.MINIMUM
                state.liveRoom.host.userId -> MessageManageLevel.MINIMUM
                else -> MessageManageLevel.GUEST
            }
        }
        Level.SUPER_MANAGER -> {
            when (messageUserId) {
                null -> MessageManageLevel.MINIMUM
                state.liveRoom.guest.userId -> MessageManageLevel.MINIMUM
                // This is the only branch that gives a level other than MINIMUM or GUEST for the
                // host's message. For example, a super manager long-pressing a host message gets
                // MANAGER.
                state.liveRoom.host.userId -> MessageManageLevel.MANAGER
                else -> MessageManageLevel.MASTER
            }
        }
    }


    // 바텀 시트: report, block and ban close the sheet and ask in their dialog; the other choices
    // only close it.
    val hideMessageSheet: () -> Unit = { scope.launch { bottomSheetState.hide() } }
    // Hides only the support sheet, leaving the message sheet's state unchanged.
    val hideSupportSheet: () -> Unit = { scope.launch { supportStreamBottomSheetState.hide() } }
    // Every callback closes the message sheet. Report and block also set the matching dialog
    // through reduce, so the dialog appears after the sheet is dismissed.
    PlaybackPopup(
        state = bottomSheetState,
        messageManageLevel = messageLevel,
        onSelectUser = hideMessageSheet,
        onMessageProfile = hideMessageSheet,
        onMessageReport = { hideMessageSheet(); model.reduce(ShowReportDialog.instance) },
        onMessageBlock = { hideMessageSheet(); model.reduce(ShowMuteDialog.INSTANCE) },
        onDismiss = hideMessageSheet,
        onDismissWithoutFocus = hideMessageSheet
    )

    // Ban exists only here. isSuperManager is true only for SUPER_MANAGER, not for MANAGER.
    SupportStreamBottomSheet(
        state = supportStreamBottomSheetState,
        chatViewSize = state.chatViewSize,
        onMessageReport = { hideSupportSheet(); model.reduce(ShowReportDialog.instance) },
        onMessageBlock = { hideSupportSheet(); model.reduce(ShowMuteDialog.INSTANCE) },
        onMessageBan = { hideSupportSheet(); model.reduce(ShowBanDialog.INSTANCE) },
        isSuperManager = state.liveRoom.guest.level == Level.SUPER_MANAGER
    )

    // 로딩 스피너
    if(state.showLoadingSpinner) {
        // Shown whenever the flag is set, regardless of which dialog or sheet is open.
        LoadingSpinner()
    }
}


/**
 * Stateless layout for one PlaybackState. The first Box holds only the player. The second Box
 * holds everything else and is padded for the status bar, the navigation bar and the keyboard.
 * When isMuted is false, the header, options, chat list, like overlay and chat input are composed,
 * and the player and background keep 48.dp of bottom space. When isMuted is true, only the player,
 * the backgrounds, the end view and TimerLayerView remain. The keyboard state feeds the options
 * view's inputMode together with the remembered imeWasOpen flag.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PlaybackView(
    state: PlaybackState,
    playerViewController: PlayerViewController,
    lazyListState: LazyListState,
    composition: LottieComposition?,
    focusManager: FocusManager,
    animatables: List<LottieAnimatable>,
    onAction: (PlaybackAction) -> Unit,
    onShowMessageSheet: () -> Unit
) {
    // Used only to run like animations, which are cancelled if this view leaves composition.
    val scope = rememberCoroutineScope()

    /*
     * IME Controller 키보드 컨트롤
     */
    // 키보드가 켜져 있어?
    val imeIsOpen = WindowInsets.isImeVisible

    // 키보드 상태를 Compose에서 추적할 state
    val isImeVisibleState = rememberUpdatedState(imeIsOpen)

    // Remembered across recompositions. The options view's trailing lambda toggles it, and a tap
    // on the overlay resets it. Together with the keyboard state, it drives inputMode.
    val imeWasOpen = remember { mutableStateOf(false) }

    // The player is not padded for system bars or the keyboard, so it stays in place when the
    // keyboard opens. Its 48.dp bottom inset is removed when isMuted is true.
    Box {
        PlaybackWarpPlayerView(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    bottom = if (state.isMuted) 0.dp else 48.dp
                ),
            type = state.viewType,
            playerViewController = playerViewController
        )
    }

    // Only this Box gets system bar and keyboard padding, so its children move up with the
    // keyboard while the player does not.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
            .noRippleClickable {
                // A tap clears imeWasOpen only when not muted and the keyboard is closed. With the
                // keyboard open, the tap leaves the flag as it is.
                if (!state.isMuted && !isImeVisibleState.value) {
                    imeWasOpen.value = false
                }
            }
    ) {
        /*
         * 상태에 대한 BG 이미지
         */
        if(state.viewType == ENDED || state.viewType == BANNED || state.isFreezeOn) {
            // Shown for ENDED, BANNED, or whenever freeze is on. It uses the same muted-dependent
            // bottom padding as the player, so it covers the same area.
            Image(
                painter = painterResource(id = R.drawable.bg_feedback),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        bottom = if (state.isMuted) 0.dp else 48.dp
                    ),
                contentScale = ContentScale.Crop
            )
        }

        if(state.isFreezeOn) {
            // Placed after the background image in the Box, so with freeze on it is drawn above
            // that image.
            FreeERemoverBG(isMuted = state.isMuted)
        }

        // END VIEW
        if (state.showWillEndView) {
            // Both callbacks send OnWillEnd and differ only in showBottomSheet. isGuest is always
            // false here.
            TimerEndView(
                modifier = Modifier.fillMaxSize(),
                isGuest = false,
                onShowEndView = {
                    onAction(OnWillEnd(showBottomSheet = true ))
                },
                onChatShow = {
                    onAction(OnWillEnd(showBottomSheet = false ))
                }
            )
        }

        // HEADER INFO
       TimerLayerView(
           modifier = Modifier.fillMaxSize(),
           isShow = state.isMuted,
           isClose = state.viewType == BANNED || state.viewType == ENDED,
           contentTitle = state.liveRoom.host.nickname,
           centerText = when(state.viewType){
               // LIVE
               ON_AIR -> ""

               // REPLAY
               ENDED -> {
                   // The centerText when must cover every ViewType. ON_AIR shows no text, and
                   // ENDED and BANNED each get their own string.
                   stringResource(R.string.replay_view)
               }
               // BAN
               BANNED -> {
                   stringResource(R.string.replay_block_view)
               }
           },
       )

        /*
         * 상단 보기 역할
         */
        if(!state.isMuted) {
            // headerType checks the end view first. For example, an ON_AIR room with the end view
            // showing gets Hide rather than Ongoing, and ENDED or BANNED without the end view gets
            // Close.
            PlaybackHeaderView(
                nickname = state.liveRoom.host.nickname,
                title = state.liveRoom.roomInfo.title,
                targets = state.liveRoom.roomInfo.targets.formatLabel(),
                participants = state.liveMeta.participants.formatString(),
                startedAt = state.liveRoom.roomInfo.startedAt,
                liked = state.liveMeta.liked.formatString(),
                headerType = when {
                    state.showWillEndView -> HeaderType.Hide
                    state.viewType == ON_AIR -> HeaderType.Ongoing
                    else -> HeaderType.Close
                },
                onClose = { onAction(OnBackPressed.instance) }
            )

            // 액션 목록
            PlaybackOptionRelativeView(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 78.dp, end = 8.dp),
                optionType = when {
                    // Order matters. A FAN on air gets the PIP option, any other level on air gets
                    // the normal option, and any non-ON_AIR view gets NONE.
                    state.viewType == ON_AIR && state.liveRoom.guest.level == Level.FAN -> OptionType .STREAMING_PIP
                    state.viewType == ON_AIR -> OptionType .STREAMING_NORMAL
                    else  -> OptionType .NONE
                },

                // 끝냈을시 & 키보드 켜져있을시 true, 평소 : false
                inputMode = state.showWillEndView || isImeVisibleState.value || imeWasOpen.value,

                // 이벤트 부분
                // Picture-in-picture over the player that the view registered.
                actionListener = { PipManager.enter() },
                onReplayStateChange = {
                    onAction(RestartPlayback())
                }
            ) {
                // Toggles only when no end view is showing and the keyboard is closed. For
                // example, two presses with the keyboard closed take the flag from false to true
                // and back to false.
                if (!state.showWillEndView && !isImeVisibleState.value) {
                    imeWasOpen.value = !imeWasOpen.value
                }
            }

            // canAddMessage turns false once the list holds 300 messages: 299 gives true, 300
            // gives false. contentSideEffect needs on-air, no end view and a visible chat view,
            // all together.
            PlaybackViewInputContentView(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(bottom = 48.dp),
                chatScrollInfo = lazyListState,
                messageId = state.liveRoom.host.userId,
                isReplay = false,
                contentSideEffect = state.viewType == ON_AIR
                        && !state.showWillEndView
                        && state.showChatView,
                isChatFrozen = state.isChatFrozen,
                isChatMuted = state.isChatMuted,
                canAddMessage = state.messages.size < 300,
                chatViewSize = state.chatViewSize,
                messages = state.messages,
                onChatSendAction = { focusManager.clearFocus() },
                onUserSelect = {
                    onAction(OnLongClickMessage(it))
                    onShowMessageSheet()
                }
            )

            // Like animations are hidden while the end view shows. They use the shared
            // animatables, so they play the same animations the Like action starts.
            PlaybackViewLottieOverlayView(
                modifier = Modifier
                    .padding(
                        bottom = 48.dp,
                        start = 8.dp,
                        end = 8.dp
                    )
                    .align(Alignment.BottomEnd),
                chatViewSize = state.chatViewSize,
                showLike = !state.showWillEndView,
                composition = composition,
                animatables = animatables
            )

            // The input row exists only on air and without the end view. Even then, its show flag
            // can still hide it.
            if (state.viewType == ON_AIR
                && !state.showWillEndView) {

                    /*
                     * 메시지 입력창
                     */
                   ChatInputNoticeView(
                        modifier = Modifier.align(Alignment.BottomStart),
                        text = when {
                            // Level is checked before chat restrictions, so SUPER_MANAGER and
                            // MANAGER get the manager text even when chat is frozen or muted. The
                            // show flag is true only for FAN or ARTI with chat neither frozen nor
                            // muted.
                            state.liveRoom.guest.level == Level.SUPER_MANAGER -> stringResource(R.string.replay_show_message_post_speak_normal_manager)
                            state.liveRoom.guest.level == Level.MANAGER -> stringResource(R.string.replay_show_message_post_speak_normal_manager)
                            state.isChatFrozen || state.isChatMuted   -> stringResource(R.string.replay_show_message_post_speak_normal)
                            else  -> stringResource(R.string.live_view_show_message_post_speak_normal)
                        } ,
                        chatMessage = state.inputTextAndCursor,
                        forbiddenWordMessage = state.forbiddenWord,
                        showChatView = state.showChatView,
                        show = !state.isChatFrozen && !state.isChatMuted && (state.liveRoom.guest.level == Level.FAN || state.liveRoom.guest.level == Level.ARTI),
                        isFan = state.liveRoom.guest.level == Level.FAN,
                        onAction = {
                            when(it){
                                ChatController.ChatSend -> {
                                    // Sends the text half of the text-and-cursor pair, then clears
                                    // focus.
                                    onAction(OnClickSendMessage(state.inputTextAndCursor.first))
                                    focusManager.clearFocus()
                                }

                                // Uses the first idle animatable. If all five are playing, this
                                // like is counted but not animated.
                                ChatController.Like -> {
                                    onAction(ProcessReaction.instance)
                                    scope.launch { animatables.firstOrNull { a -> !a.isPlaying }?.animate(composition) }
                                }

                                is ChatController.TextChange -> {
                                    // Only the changed value is forwarded. The model owns the text
                                    // and cursor that come back through state.inputTextAndCursor.
                                    onAction(OnInputMessageChanged(it.changeValue))
                                }
                            }
                        }
                   )
            }
        }
    }
}
