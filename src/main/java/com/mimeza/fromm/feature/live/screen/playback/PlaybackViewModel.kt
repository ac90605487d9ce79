package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.animation.core.c0_2
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.internal.h_2
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import com.mimeza.fromm.data.repositories.live.mapNotError
import com.mimeza.fromm.domain.live.models.Guest.Level
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.usecases.BanUserUseCase
import com.mimeza.fromm.domain.live.usecases.ChatFrozen
import com.mimeza.fromm.domain.live.usecases.CloseLiveUseCase
import com.mimeza.fromm.domain.live.usecases.DeleteMessageUseCase
import com.mimeza.fromm.domain.live.usecases.ExitLiveUseCase
import com.mimeza.fromm.domain.live.usecases.FetchRecentMessagesParams
import com.mimeza.fromm.domain.live.usecases.FetchRecentMessagesUseCase
import com.mimeza.fromm.domain.live.usecases.ForbiddenWordDetected
import com.mimeza.fromm.domain.live.usecases.GetLiveStateUseCase
import com.mimeza.fromm.domain.live.usecases.IncreaseLikedUseCase
import com.mimeza.fromm.domain.live.usecases.JoinLiveBanned
import com.mimeza.fromm.domain.live.usecases.JoinLiveFailure
import com.mimeza.fromm.domain.live.usecases.JoinLiveParams
import com.mimeza.fromm.domain.live.usecases.JoinLiveSuccess
import com.mimeza.fromm.domain.live.usecases.JoinLiveUseCase
import com.mimeza.fromm.domain.live.usecases.LiveManageStream
import com.mimeza.fromm.domain.live.usecases.LiveStateFetched
import com.mimeza.fromm.domain.live.usecases.LiveStateUnavailable
import com.mimeza.fromm.domain.live.usecases.MessageFlooded
import com.mimeza.fromm.domain.live.usecases.MessageSent
import com.mimeza.fromm.domain.live.usecases.MessagesUpdated
import com.mimeza.fromm.domain.live.usecases.MuteUserUseCase
import com.mimeza.fromm.domain.live.usecases.NoRecentMessages
import com.mimeza.fromm.domain.live.usecases.RecentMessagesFetched
import com.mimeza.fromm.domain.live.usecases.RelaunchRequired
import com.mimeza.fromm.domain.live.usecases.ReportUserUseCase
import com.mimeza.fromm.domain.live.usecases.RestoreLiveManageUseCase
import com.mimeza.fromm.domain.live.usecases.SendMessageParams
import com.mimeza.fromm.domain.live.usecases.SendMessageUseCase
import com.mimeza.fromm.domain.live.usecases.StillMuted
import com.mimeza.fromm.domain.live.usecases.UnMuteResult
import com.mimeza.fromm.domain.live.usecases.UnMuted
import com.mimeza.fromm.domain.live.usecases.WaitForUnMuteUseCase
import com.mimeza.fromm.feature.live.view.ChatViewSize
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.K_2
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.chat.model.BroadcastRoom
import app.chat.model.ChatPolicy
import app.chat.model.Guest
import app.chat.model.Host
import app.chat.model.LiveMeta
import app.chat.model.PlaybackRoom
import app.chat.model.RoomInfo
import java.util.Date

class PlaybackViewModel(
    val joinLiveUseCase: JoinLiveUseCase,
    val liveStreamRepository: h_2,
    val sendMessageUseCase: SendMessageUseCase,
    val increaseLikedUseCase: IncreaseLikedUseCase,
    val closeLiveUseCase: CloseLiveUseCase,
    val deleteMessageUseCase: DeleteMessageUseCase,
    val sendbirdProvider: c0_2,
    val fetchRecentMessagesUseCase: FetchRecentMessagesUseCase,
    val reportUserUseCase: ReportUserUseCase,
    val waitForUnMuteUseCase: WaitForUnMuteUseCase,
    val muteUserUseCase: MuteUserUseCase,
    val banUserUseCase: BanUserUseCase,
    val exitLiveUseCase: ExitLiveUseCase,
    val getLiveStateUseCase: GetLiveStateUseCase,
    val restoreLiveManageUseCase: RestoreLiveManageUseCase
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

            /**
             * These empty placeholders stay until a successful join reduces Initialize with the
             * fetched room.
             */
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
        showChatView = false,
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

    var pendingLocalLikes: Int = 0
        private set

    var lastMessageTime: Long = 0
        private set

    var unmuteJob: Deferred<UnMuteResult?>? = null
        private set

    // Every action logged through the base class is routed into handleAction. handleAction calls
    // super.logAction, so the base logging runs without coming back here.
    override fun logAction(action: MviAction) {
        this.handleAction(action as PlaybackAction)
    }

    // Any exception that reaches this handler ends as the unknown error dialog, whatever its
    // cause.
    override suspend fun handleInternalException(throwable: Throwable) {
        this.reduce(ShowUnknownErrorDialog)
    }

    fun handleAction(action: PlaybackAction) {
        super.logAction(action)

        // Each action runs in its own coroutine on viewModelScope, so a slow action such as an
        // unmute wait doesn't hold up later ones.
        viewModelScope.launch(exceptionHandler) {
            processAction(action)
        }
    }

    private suspend fun processAction(action: PlaybackAction) {
        when (action) {
            is PlaybackAction.Launch -> performLaunch(
                channelAndLiveRoomId = action.channelAndLiveRoomId,
                showChatView = false,
                showBanMessage = action.showBannedMessage
            )

            is PlaybackAction.Restart -> restoreChatAndManage()

            is PlaybackAction.Back -> handleBackPressed()

            is PlaybackAction.Like -> {
                // Likes are counted first and then folded into liveMeta.liked in one reduce. For
                // example, liked 10 with 3 pending becomes 13, and the counter goes back to 0.
                pendingLocalLikes++
                increaseLocalLike()
            }

            is PlaybackAction.SendMessage -> sendMessage(action.message)

            is PlaybackAction.Exit -> exit()

            else -> Unit
        }
    }

    // Order matters. The restart check may relaunch and re-initialize the state, so mute, freeze
    // and messages are restored only after it.
    private suspend fun restoreChatAndManage() {
        performRestart()
        restoreLiveManage()
        restoreRecentMessages()

        // Likes counted but not yet folded into liveMeta.liked are applied once the state has been
        // restored.
        if (pendingLocalLikes > 0) {
            increaseLocalLike()
        }
    }

    private suspend fun handleBackPressed() {
        // the first view type asks before leaving, the next two leave right away
        when (uiState.value.viewType.ordinal) {
            0 -> reduce(ShowWillEndView)
            1, 2 -> exit()
        }
    }

    private suspend fun sendMessage(message: String) {
        // Policy, viewer level, room ids and forbidden-word records all come from the state at the
        // moment of sending.
        uiState.value.let {
            sendMessageUseCase(
                SendMessageParams(
                    message = message,
                    policy = it.liveRoom.chatPolicy,
                    viewerLevel = it.liveRoom.guest.level,
                    channelAndLiveRoomId = it.channelAndLiveRoomId,
                    forbiddenRecords = it.sentMessageRecords
                )
            ).also {
                when (it) {
                    MessageSent -> {
                        reduce(ClearInputMessage)
                        emitEffect(MessageSendCompleted)
                    }

                    MessageFlooded -> reduce(ShowFloodingDialog)

                    is ForbiddenWordDetected -> {
                        reduce(UpdateForbiddenWord(it.currentForbidden))
                        emitEffect(ForbiddenWordWarning)
                    }

                    is MessagesUpdated -> {
                        // A message list update clears the input, replaces the chat and scrolls to
                        // the end.
                        reduce(ClearInputMessage)
                        reduce(UpdateChat(it.messages, true))
                        emitEffect(ScrollToLastMessage)
                    }

                    // A frozen chat is marked frozen, and the input is cleared as if the message
                    // had been sent.
                    ChatFrozen -> {
                        reduce(UpdateChatFreeze(isFrozen = true))
                        reduce(ClearInputMessage)
                        emitEffect(MessageSendCompleted)
                    }

                    else -> Unit
                }
            }
        }
    }

    private suspend fun increaseLocalLike() {
        reduce(UpdateLiked(uiState.value.liveMeta.liked + pendingLocalLikes))
        pendingLocalLikes = 0
    }

    suspend fun handleBanned() {
        // The banned view is shown before the exit effect is emitted.
        reduce(ShowBannedView)
        emitEffect(BannedExit)
    }

    suspend fun exit() {
        // Finish is emitted only after the exit use case returns.
        exitLiveUseCase()
        emitEffect(Finish)
    }

    private suspend fun performRestart() {
        with(uiState.value) {
            getLiveStateUseCase().also {
                when (it) {
                    RelaunchRequired -> {
                        // The relaunch keeps the current room ids and chat view visibility and
                        // never shows the ban message.
                        performLaunch(channelAndLiveRoomId, showChatView, false)
                    }

                    LiveStateUnavailable -> {
                        // A retry is requested only if the screen last knew the live as ONGOING or
                        // DISCONNECTED.
                        if (liveState in listOf(LiveState.ONGOING, LiveState.DISCONNECTED)) {
                            emitEffect(Retry())
                        }
                    }

                    is LiveStateFetched -> {
                        // The state is reduced only when the fetched state differs, which avoids a
                        // redundant change.
                        if (liveState != it.liveState) {
                            reduce(LiveStateChange(it.liveState))
                        }

                        // reacts by the position of the fetched state in LiveState
                        when (it.liveState.ordinal) {
                            2 -> emitEffect(RefreshPlayer)
                            3 -> emitEffect(Retry())
                            4 -> reduce(ExpectedlyEnded)
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    suspend fun performLaunch(
        channelAndLiveRoomId: Pair<String, String>,
        showChatView: Boolean,
        showBanMessage: Boolean
    ) {
        joinLiveUseCase(
            JoinLiveParams(
                channelAndLiveRoomId = channelAndLiveRoomId,
                showBanMessage = showBanMessage
            )
        ).also {
            when (it) {
                is JoinLiveSuccess -> {
                    reduce(
                        Initialize(
                            channelAndLiveRoomId.first,
                            it.liveRoom,
                            it.liveMeta,
                            it.liveState,
                            showChatView,
                            it.isMuted,
                            it.isFrozen,
                            it.isFirstVisit
                        )
                    )

                    collectLiveStream(liveStreamRepository.w().stream)

                    // Ban, freeze and mute updates from the chat service are merged into one
                    // stream of actions.
                    val sendbirdService = (sendbirdProvider.b as LiveChatRepositoryImpl).sendbirdService
                    val manageStream = LiveManageStream(
                        merge(
                            sendbirdService.banned.mapNotError(),
                            sendbirdService.isFrozen.mapNotError(),
                            sendbirdService.muted.mapNotError()
                        )
                    )
                    collectLiveStream(manageStream.stream)

                    // Playback starts only after both streams are being collected.
                    emitEffect(Play(it.liveRoom.playbackUrl))

                    // This suspends until the unmute wait resolves, so a caller such as restart
                    // continues only after that.
                    if (it.isMuted) {
                        waitForUnMute()
                    }
                }

                is JoinLiveFailure -> reduce(ShowUnknownErrorDialog)

                JoinLiveBanned -> handleBanned()

                else -> Unit
            }
        }
    }

    // Each stream gets its own coroutine. Every emitted action goes through handleAction, so it is
    // logged and handled like a user action.
    private fun collectLiveStream(stream: Flow<PlaybackAction>) {
        viewModelScope.launch(exceptionHandler) {
            stream.collect { handleAction(it) }
        }
    }

    suspend fun waitForUnMute() {
        // Only one unmute wait should run, so a still-active earlier wait is cancelled first.
        unmuteJob?.also {
            if (it.isActive) {
                it.cancel()
            }
        }

        val unmute = viewModelScope.async(K_2.b) {
            waitForUnMuteUseCase()
        }
        // The job is stored before awaiting so that a later call can cancel it.
        unmuteJob = unmute

        // Only UnMuted changes state. StillMuted and null leave the muted flag as it is.
        unmute.await().also {
            when (it) {
                StillMuted -> Unit
                UnMuted -> reduce(UpdateMuted(isMuted = false))
                null -> Unit
            }
        }
    }

    private suspend fun restoreLiveManage() {
        restoreLiveManageUseCase().also {
            // Freeze and mute are set from the restored values, and a muted viewer waits for the
            // unmute again.
            reduce(UpdateChatFreeze(isFrozen = it.isFrozen))
            reduce(UpdateMuted(isMuted = it.isMuted))

            if (it.isMuted) {
                waitForUnMute()
            }
        }
    }

    private suspend fun restoreRecentMessages() {
        // Fetching resumes after the newest message shown. With no messages it falls back to
        // lastMessageTime.
        val from = uiState.value.messages.lastOrNull()?.createdAt ?: lastMessageTime
        fetchRecentMessagesUseCase(
            FetchRecentMessagesParams(
                from = from
            )
        ).also {
            when (it) {
                NoRecentMessages -> Unit
                is RecentMessagesFetched -> {
                    // The fetched messages are merged in relative to the same from time that was
                    // used for the fetch.
                    reduce(RestoreChat(it.messages, from))
                }
            }
        }
    }
}
