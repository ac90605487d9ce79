/*
 * Runs the viewer side of a live playback screen. User actions and events from the room's streams
 * become PlaybackAction values, each handled in its own coroutine, and they end up as reducer
 * steps on PlaybackState or as effects such as Play, Retry and Finish. performLaunch joins the
 * room, fills the state, starts the stream collectors and starts playback. RestartPlayback later
 * re-checks the live state, the moderation flags and any missed messages. Likes tapped locally
 * wait in pendingLocalLikes until they are added to the shown count, and unmuteJob holds the
 * current wait for a mute to end.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.internal.h_2
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.data.repositories.live.BooleanSignalMapper
import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import com.mimeza.fromm.data.repositories.live.TrueOnlySignalMapper
import com.mimeza.fromm.data.repositories.live.TrueSignalMapper
import com.mimeza.fromm.domain.live.models.Guest.Level
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository
import com.mimeza.fromm.domain.live.usecases.BanUserUseCase
import com.mimeza.fromm.domain.live.usecases.ChannelLiveRoomParam
import com.mimeza.fromm.domain.live.usecases.CloseLiveUseCase
import com.mimeza.fromm.domain.live.usecases.CountParam
import com.mimeza.fromm.domain.live.usecases.ConnectionClosedState
import com.mimeza.fromm.domain.live.usecases.DeleteMessageUseCase
import com.mimeza.fromm.domain.live.usecases.ExitLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.FlagRegistry
import com.mimeza.fromm.domain.live.usecases.ForbiddenWord
import com.mimeza.fromm.domain.live.usecases.GetPreviousMessagesUseCase
import com.mimeza.fromm.domain.live.usecases.GuestMessageSuccess
import com.mimeza.fromm.domain.live.usecases.IncreaseLikedUseCase
import com.mimeza.fromm.domain.live.usecases.JoinLiveUseCase
import com.mimeza.fromm.domain.live.usecases.LaunchCancelled
import com.mimeza.fromm.domain.live.usecases.LaunchFailure
import com.mimeza.fromm.domain.live.usecases.LiveStatusBase
import com.mimeza.fromm.domain.live.usecases.MuteUserParam
import com.mimeza.fromm.domain.live.usecases.MuteUserUseCase
import com.mimeza.fromm.domain.live.usecases.PreviousMessagesFailure
import com.mimeza.fromm.domain.live.usecases.PreviousMessagesSuccess
import com.mimeza.fromm.domain.live.usecases.RateLimited
import com.mimeza.fromm.domain.live.usecases.ReportUserParam
import com.mimeza.fromm.domain.live.usecases.ReportUserUseCase
import com.mimeza.fromm.domain.live.usecases.SendChatMessageParam
import com.mimeza.fromm.domain.live.usecases.SendMessageParam
import com.mimeza.fromm.domain.live.usecases.SendMessageFromGuestUseCase
import com.mimeza.fromm.domain.live.usecases.SuccessState
import com.mimeza.fromm.domain.live.usecases.TimeRangeParam
import com.mimeza.fromm.domain.live.usecases.UnMuteSuccess
import com.mimeza.fromm.domain.live.usecases.UpdateLiveManageUseCase
import com.mimeza.fromm.domain.live.usecases.UpdateLiveStateFailure
import com.mimeza.fromm.domain.live.usecases.UpdateLiveStateSuccess
import com.mimeza.fromm.domain.live.usecases.UpdateLiveStateUseCase
import com.mimeza.fromm.domain.live.usecases.WaitForUnMuteFailure
import com.mimeza.fromm.domain.live.usecases.WaitForUnMuteUseCase
import com.mimeza.fromm.feature.live.view.ChatViewSize
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.chat.model.ActivatedEvent
import app.chat.model.BroadcastRoom
import app.chat.model.Chat
import app.chat.model.DisabledEvent
import app.chat.model.DurationEvent
import app.chat.model.EnabledEvent
import app.chat.model.LikesChanged
import app.chat.model.LiveEvent
import app.chat.model.LiveStateChanged
import app.chat.model.TrueEvent
import com.mimeza.fromm.feature.live.screen.broadcast.ChatDialog
import app.chat.model.ChatPolicy
import app.chat.model.Guest
import app.chat.model.Host
import app.chat.model.LiveMeta
import app.chat.model.PlaybackRoom
import app.chat.model.RoomInfo
import java.util.Date

/**
 * The starting state holds empty ids, an empty room, zeroed meta and STANDBY until a successful
 * performLaunch reduces Initialize into it.
 */
class PlaybackViewModel(
    val joinLiveUseCase: JoinLiveUseCase,
    val liveStreamRepository: h_2,
    val sendMessageUseCase: SendMessageFromGuestUseCase,
    val increaseLikedUseCase: IncreaseLikedUseCase,
    val closeLiveUseCase: CloseLiveUseCase,
    val deleteMessageUseCase: DeleteMessageUseCase,
    val sendbirdProvider: LiveChatRepository,
    val fetchRecentMessagesUseCase: GetPreviousMessagesUseCase,
    val reportUserUseCase: ReportUserUseCase,
    val waitForUnMuteUseCase: WaitForUnMuteUseCase,
    val muteUserUseCase: MuteUserUseCase,
    val banUserUseCase: BanUserUseCase,
    val exitLiveUseCase: ExitLiveRoomUseCase,
    val getLiveStateUseCase: UpdateLiveStateUseCase,
    val restoreLiveManageUseCase: UpdateLiveManageUseCase
) : BaseViewModel<PlaybackState, MviAction>(
    PlaybackState(
        channelAndLiveRoomId = Pair("", ""),
        // the initial room is picked by its class; this screen always resolves to PlaybackRoom
        liveRoom = when (PlaybackRoom::class) {
            BroadcastRoom::class -> BroadcastRoom(
                host = Host("", "", ""),
                roomInfo = RoomInfo("", "", Date(), emptyList(), ""),
                ""
            ) as PlaybackRoom

            PlaybackRoom::class -> PlaybackRoom(
                host = Host("", "", ""),
                roomInfo = RoomInfo("", "", Date(), emptyList(), ""),
                guest = Guest(Level.FAN, "", ""),
                playbackUrl = "",
                chatPolicy = ChatPolicy(0, 0, emptyList())
            )

            else -> throw IllegalArgumentException("Unknown LiveRoom type")
        },
        liveMeta = LiveMeta("", 0, 0),
        liveState = LiveState.STANDBY,
        playerState = PlayerState.Default,
        chatViewSize = ChatViewSize.MEDIUM,
        false,
        false,
        false,
        viewType = PlaybackState.ViewType.ON_AIR,
        pipMode = false,
        dialog = ChatDialog.None,
        false,
        inputTextAndCursor = Triple("", 0, 0),
        "",
        null,
        true,
        false,
        messages = emptyList(),
        sentMessageRecords = ArrayDeque(),
        false,
        false
    )
) {
    var unreadCount: Int = 0
        private set

    // Counts likes tapped here that are not yet in the shown count. increaseLocalLike adds them to
    // liveMeta.liked and resets the count to zero, and OnLikedChanged adds whatever is still
    // pending to the room's count. For example, if the room reports 10 while 2 taps are pending,
    // 12 is shown.
    var pendingLocalLikes: Int = 0
        private set

    // Wall-clock milliseconds of the first successful join. It is written only while zero, so a
    // later rejoin keeps it. restoreRecentMessages starts from it when the chat holds no message.
    var lastMessageTime: Long = 0
        private set

    // Holds the latest wait started by waitForUnMute, which cancels this one before starting a new
    // one, so only one wait is kept here at a time.
    var unmuteJob: Deferred<LiveStatusBase?>? = null
        private set

    // Actions coming through the base class are routed to handleAction, which logs them through
    // the base implementation and then processes them.
    override fun logAction(action: MviAction) {
        this.handleAction(action as PlaybackAction)
    }

    // Any exception caught by exceptionHandler ends as the unknown-error dialog.
    override suspend fun handleInternalException(throwable: Throwable) {
        this.reduce(ShowUnknownErrorDialog.instance)
    }

    // Each action is logged and then handled in its own coroutine under exceptionHandler. Handling
    // of several actions can therefore overlap, and a failure in one shows the error dialog
    // without stopping the others.
    fun handleAction(action: PlaybackAction) {
        super.logAction(action)

        viewModelScope.launch(exceptionHandler) {
            processAction(action)
        }
    }

    private suspend fun processAction(action: PlaybackAction) {
        when (action) {
            is OnLaunch -> performLaunch(
                channelAndLiveRoomId = action.channelAndLiveRoomId,
                pipMode = action.isPipMode,
                showBanMessage = false
            )

            is RestartPlayback -> restoreChatAndManage()

            is OnBackPressed -> handleBackPressed()

            is ProcessReaction -> {
                // The tap counts as pending and is shown at once. increaseLocalLike folds it into
                // the displayed count and resets pending to zero before the use case runs.
                pendingLocalLikes++
                increaseLocalLike()
                // The room's counter follows, and its change comes back as OnLikedChanged.
                increaseLikedUseCase(CountParam(1))
            }

            is OnClickSendMessage -> sendMessage(action.content)

            is OnInputMessageChanged -> reduce(ChangeInputMessage(action.inputTextAndCursor))

            is OnClickChatSizeDialogConfirm -> {
                // The new size is applied before the dialog closes.
                reduce(ChangeChatSize(action.chatViewSize))
                reduce(HideDialog.INSTANCE)
            }

            // Leaving from the will-end view exits; staying hides the view again.
            is OnWillEnd -> if (action.showBottomSheet) exit() else reduce(HideWillEndView.INSTANCE)

            is OnMessageReceived -> reduce(UpdateChat(action.message, false))

            is OnMessageDeleted -> reduce(DeleteMessageById(action.messageId))

            is OnLikedChanged -> reduce(UpdateLiked(action.count + pendingLocalLikes))

            is OnLiveStateChanged -> reduce(LiveStateChange(action.liveState))

            is OnPlayerStateChanged -> reduce(PlayerStateChange(action.playerState))

            is PipEntered -> reduce(UpdatePipMode(true))

            is PipExited -> reduce(UpdatePipMode(false))

            is OnLongClickMessage -> reduce(SelectMessage(action.message))

            // Moderation acts on the selected message's sender, then closes its dialog.
            ReportSelected, MuteSelected, BanSelected -> {
                // With no selected message the action is dropped, and the dialog stays open.
                val message = stateFlow.value.selectedMessage ?: return
                val ids = stateFlow.value.channelAndLiveRoomId
                // Mute needs only the ids and user id, ban also passes the nickname, and report
                // also passes the message content and creation time.
                when (action) {
                    MuteSelected -> muteUserUseCase(MuteUserParam(ids, message.userId))
                    BanSelected -> banUserUseCase(SendMessageParam(ids, message.userId, message.nickname))
                    else -> reportUserUseCase.reportUser(ReportUserParam(ids, message.userId, message.content, message.createdAt))
                }
                reduce(HideDialog.INSTANCE)
            }

            else -> Unit
        }
    }

    // The live state is checked first, since a closed connection leads to a full rejoin. Then the
    // moderation flags are restored, then messages missed since the last one held. While the user
    // is muted, restoreLiveManage suspends in waitForUnMute, so missed messages are restored only
    // after that wait ends. Likes still pending are shown last.
    private suspend fun restoreChatAndManage() {
        performRestart()
        restoreLiveManage()
        restoreRecentMessages()

        if (pendingLocalLikes > 0) {
            increaseLocalLike()
        }
    }

    private suspend fun handleBackPressed() {
        // the first view type asks before leaving, the next two leave right away
        when (stateFlow.value.viewType.ordinal) {
            0 -> reduce(ShowWillEndView.instance)
            // Any other ordinal falls through, and the press is ignored.
            1, 2 -> exit()
        }
    }

    // One state snapshot supplies the chat policy, the guest level, the ids and the records of
    // sent messages. The use case decides the outcome from them, and outcomes not matched below
    // change nothing.
    private suspend fun sendMessage(message: String) {
        stateFlow.value.let {
            sendMessageUseCase(
                SendChatMessageParam(
                    content = message,
                    chatPolicy = it.liveRoom.chatPolicy,
                    level = it.liveRoom.guest.level,
                    channelAndLiveRoomId = it.channelAndLiveRoomId,
                    sentMessageRecords = it.sentMessageRecords
                )
            ).also {
                when (it) {
                    RateLimited -> reduce(ShowFloodingDialog.INSTANCE)

                    is ForbiddenWord -> {
                        // Unlike a success, this keeps the typed text in the input so it can be
                        // edited.
                        reduce(UpdateForbiddenWord(it.word))
                    }

                    is GuestMessageSuccess -> {
                        // A sent message clears the input and is added to the chat at its end.
                        reduce(ClearInputMessage.INSTANCE)
                        reduce(UpdateChat(it.message, true))
                    }

                    // This outcome freezes the chat locally and drops the typed text.
                    FlagRegistry -> {
                        reduce(UpdateChatFreeze(true))
                        reduce(ClearInputMessage.INSTANCE)
                    }

                    else -> Unit
                }
            }
        }
    }

    // Example: liked is 10 and 3 taps are pending, so 13 is shown and pending goes back to 0.
    private suspend fun increaseLocalLike() {
        reduce(UpdateLiked(stateFlow.value.liveMeta.liked + pendingLocalLikes))
        pendingLocalLikes = 0
    }

    // The banned view is put in state before exit emits Finish.
    suspend fun handleBanned() {
        reduce(ShowBannedView.INSTANCE)
        exit()
    }

    // The room is left before Finish is emitted. If exitLiveUseCase throws, Finish is skipped and
    // the exception reaches the handler.
    suspend fun exit() {
        exitLiveUseCase()
        emitEffect(Finish.instance)
    }

    // with() takes one snapshot before the fetch, so liveState below is the state held before this
    // check. ConnectionClosedState rejoins with the saved ids. A failure retries only when the
    // screen was ONGOING or DISCONNECTED. A success updates the state and then plays, retries or
    // marks an expected end by the ordinal of the fetched state; other ordinals do nothing.
    private suspend fun performRestart() {
        with(stateFlow.value) {
            getLiveStateUseCase().also {
                when (it) {
                    ConnectionClosedState -> {
                        performLaunch(channelAndLiveRoomId, showChatView, false)
                    }

                    UpdateLiveStateFailure -> {
                        if (liveState in listOf(LiveState.ONGOING, LiveState.DISCONNECTED)) {
                            emitEffect(Retry())
                        }
                    }

                    is UpdateLiveStateSuccess -> {
                        // Comparing with the snapshot avoids reducing an unchanged state again.
                        if (liveState != it.liveState) {
                            reduce(LiveStateChange(it.liveState))
                        }

                        // reacts by the position of the fetched state in LiveState
                        when (it.liveState.ordinal) {
                            2 -> emitEffect(Play(liveRoom.playbackUrl))
                            3 -> emitEffect(Retry())
                            4 -> reduce(ExpectedlyEnded.INSTANCE)
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    // The join always bypasses the cache. On success the channel id from the pair's first element
    // goes into Initialize, and two collectors start: the room's event stream and the merged
    // moderation signals. Then Play is emitted, and if the user joined muted, the wait for unmute
    // runs, which suspends the caller until it ends. LaunchCancelled is handled as a ban, showing
    // the banned view and exiting.
    suspend fun performLaunch(
        channelAndLiveRoomId: Pair<String, String>,
        pipMode: Boolean,
        showBanMessage: Boolean
    ) {
        joinLiveUseCase(
            ChannelLiveRoomParam(
                channelAndLiveRoomId = channelAndLiveRoomId,
                usingCache = false
            )
        ).also {
            when (it) {
                is SuccessState -> {
                    if (lastMessageTime == 0L) {
                        lastMessageTime = System.currentTimeMillis()
                    }
                    reduce(
                        Initialize(
                            channelAndLiveRoomId.first,
                            it.liveRoom,
                            it.liveMeta,
                            it.liveState,
                            pipMode,
                            it.isMuted,
                            it.isFrozen,
                            it.isSamplingEnabled
                        )
                    )

                    collectLiveStream(liveStreamRepository.w().liveStream)

                    // The cast requires the repository to be LiveChatRepositoryImpl. Any other
                    // implementation throws ClassCastException, which goes to the exception
                    // handler.
                    val sendbirdService = (sendbirdProvider as LiveChatRepositoryImpl).sendbirdService
                    // Each service stream is wrapped in its own flow and collected through a
                    // mapper that emits into that flow. merge passes the events on as they arrive
                    // from any of the three, and collectLiveStream handles the events they
                    // produce.
                    val manageStream = merge<LiveEvent>(
                        flow { sendbirdService.getBanned().collect(TrueOnlySignalMapper(this)) },
                        flow { sendbirdService.isFrozen().collect(BooleanSignalMapper(this)) },
                        flow { sendbirdService.getMuted().collect(TrueSignalMapper(this)) }
                    )
                    collectLiveStream(manageStream)

                    emitEffect(Play(it.liveRoom.playbackUrl))

                    if (it.isMuted) {
                        waitForUnMute()
                    }
                }

                LaunchFailure -> reduce(ShowUnknownErrorDialog.instance)

                LaunchCancelled -> handleBanned()

                else -> Unit
            }
        }
    }

    // Each stream gets its own coroutine. Every chat event goes through handleAction as the action
    // the screen sends for it, so it is logged and handled like a user action; the manage events
    // (ban, freeze, mute) act directly.
    private fun collectLiveStream(stream: Flow<*>) {
        // Values of any type not matched below are skipped, and collecting goes on.
        viewModelScope.launch(exceptionHandler) {
            stream.collect {
                when (it) {
                    is Chat -> handleAction(OnMessageReceived(it.message))
                    is DurationEvent -> handleAction(OnMessageDeleted(it.messageId))
                    is LikesChanged -> handleAction(OnLikedChanged(it.count))
                    is LiveStateChanged -> handleAction(OnLiveStateChanged(it.liveState))
                    // This event is handled as a ban: the banned view is shown and the room is
                    // left.
                    ActivatedEvent -> handleBanned()
                    EnabledEvent -> reduce(UpdateChatFreeze(true))
                    DisabledEvent -> reduce(UpdateChatFreeze(false))
                    // The wait runs in its own coroutine so this collector keeps receiving events
                    // instead of suspending until the unmute.
                    TrueEvent -> {
                        reduce(UpdateMuted(true))
                        viewModelScope.launch(exceptionHandler) {
                            waitForUnMute()
                        }
                    }
                }
            }
        }
    }

    // An earlier wait that is still running is cancelled first. The new wait runs in
    // viewModelScope on the IO dispatcher, so it is not a child of the caller, and the caller
    // suspends in await until it ends.
    suspend fun waitForUnMute() {
        unmuteJob?.also {
            if (it.isActive) {
                it.cancel()
            }
        }

        val unmute = viewModelScope.async(Dispatchers.IO) {
            waitForUnMuteUseCase()
        }
        unmuteJob = unmute

        // Only UnMuteSuccess changes state. A failed wait and null leave the muted flag as it is.
        val result = try {
            unmute.await()
        } catch (e: CancellationException) {
            // If the caller itself was cancelled, ensureActive rethrows. If only the wait was
            // cancelled, for example because a newer wait replaced it, the result is null and the
            // state stays muted.
            currentCoroutineContext().ensureActive()
            null
        }
        result.also {
            when (it) {
                UnMuteSuccess -> reduce(UpdateMuted(false))
                else -> Unit
            }
        }
    }

    // The fetched flags overwrite both freeze and mute in the state. A muted result starts a new
    // wait, and this call suspends until that wait ends.
    private suspend fun restoreLiveManage() {
        restoreLiveManageUseCase().also {
            reduce(UpdateChatFreeze(it.isFrozen))
            reduce(UpdateMuted(it.isMuted))

            if (it.isMuted) {
                waitForUnMute()
            }
        }
    }

    private suspend fun restoreRecentMessages() {
        // Restore starts from the createdAt of the last message held, or from lastMessageTime when
        // the chat is empty. For example, with no messages and a first join at time T, the fetch
        // starts at T.
        val from = stateFlow.value.messages.lastOrNull()?.createdAt ?: lastMessageTime
        fetchRecentMessagesUseCase(
            TimeRangeParam(from)
        ).also {
            when (it) {
                is PreviousMessagesSuccess -> {
                    // The same starting point goes to RestoreChat with the fetched messages. Any
                    // result other than success leaves the chat as it is.
                    reduce(RestoreChat(it.messages, from))
                }

                else -> Unit
            }
        }
    }
}
