/*
 * Drives a host's live broadcast screen as an MVI loop over one BroadcastState. Screen intents and
 * items from a live stream both go through actionInScope, which calls use cases and applies
 * reducers. Launch initializes the room, applies Initialize, then collects the live stream so
 * incoming chat, deletions, likes and live-state changes become intents again. Publishing,
 * reconnecting and closing read the current viewType to decide whether to go on air, show
 * buffering, end the live or finish the screen. Several handlers snapshot stateFlow.value before
 * suspending, so later steps use the values from that moment.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import androidx.lifecycle.viewModelScope
import app.chat.model.BroadcastRoom
import app.chat.model.Chat
import app.chat.model.DurationEvent
import app.chat.model.Guest as GuestProfile
import app.chat.model.LikesChanged
import app.chat.model.LiveStateChanged
import app.chat.model.PlaybackRoom as GuestRoom
import app.chat.model.Host
import app.chat.model.LiveMeta
import app.chat.model.MediaOption
import app.chat.model.Message2
import app.chat.model.RoomInfo
import app.chat.model.ChatPolicy as RoomStats
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.live.models.Guest
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.domain.live.usecases.BanUserUseCase
import com.mimeza.fromm.domain.live.usecases.CloseLiveParam
import com.mimeza.fromm.domain.live.usecases.CloseLiveUseCase
import com.mimeza.fromm.domain.live.usecases.ConnectionClosedState
import com.mimeza.fromm.domain.live.usecases.DelayParam
import com.mimeza.fromm.domain.live.usecases.DeleteMessageParam
import com.mimeza.fromm.domain.live.usecases.FreezeChatParam
import com.mimeza.fromm.domain.live.usecases.MuteUserParam
import com.mimeza.fromm.domain.live.usecases.ReportUserParam
import com.mimeza.fromm.domain.live.usecases.SendMessageParam
import com.mimeza.fromm.domain.live.usecases.DeleteMessageUseCase
import com.mimeza.fromm.domain.live.usecases.ExitLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.FreezeChatUseCase
import com.mimeza.fromm.domain.live.usecases.GetPreviousMessagesUseCase
import com.mimeza.fromm.domain.live.usecases.HostMessageSuccess
import com.mimeza.fromm.domain.live.usecases.InitializeBroadcastParam
import com.mimeza.fromm.domain.live.usecases.InitializeBroadcastUseCase
import com.mimeza.fromm.domain.live.usecases.InitializeSuccess
import com.mimeza.fromm.domain.live.usecases.LiveStreamResult
import com.mimeza.fromm.domain.live.usecases.MuteUserUseCase
import com.mimeza.fromm.domain.live.usecases.NoResult
import com.mimeza.fromm.domain.live.usecases.PreviousMessagesFailure
import com.mimeza.fromm.domain.live.usecases.PreviousMessagesSuccess
import com.mimeza.fromm.domain.live.usecases.PublishBroadcastUseCase
import com.mimeza.fromm.domain.live.usecases.PublishSuccess
import com.mimeza.fromm.domain.live.usecases.PublishTypeParam
import com.mimeza.fromm.domain.live.usecases.ReconnectBroadcastUseCase
import com.mimeza.fromm.domain.live.usecases.ReportUserUseCase
import com.mimeza.fromm.domain.live.usecases.RoomSuccess
import com.mimeza.fromm.domain.live.usecases.SendHostMessageParam
import com.mimeza.fromm.domain.live.usecases.SendMessageFromHostUseCase
import com.mimeza.fromm.domain.live.usecases.TimeRangeParam
import com.mimeza.fromm.domain.live.usecases.UpdateLiveStateFailure
import com.mimeza.fromm.domain.live.usecases.UpdateLiveStateSuccess
import com.mimeza.fromm.domain.live.usecases.UpdateLiveStateUseCase
import com.mimeza.fromm.feature.live.view.ChatViewSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Constructor parameter names do not match their types, so go by the type when tracing a call:
 * observeChatUseCase is the SendMessageFromHostUseCase and restoreMessagesUseCase is the
 * ExitLiveRoomUseCase. The initial state has an empty id pair, STANDBY, publish type START, view
 * type NONE, MEDIUM chat size and no messages.
 */
class BroadcastViewModel(
    private val initializeBroadcastUseCase: InitializeBroadcastUseCase,
    private val liveRepository: com.google.firebase.auth.internal.h_2,
    private val publishUseCase: PublishBroadcastUseCase,
    private val endLiveUseCase: CloseLiveUseCase,
    private val observeChatUseCase: SendMessageFromHostUseCase,
    private val chatEffect: ReportUserUseCase,
    private val liveStreamUseCase: DeleteMessageUseCase,
    private val leaveLiveUseCase: BanUserUseCase,
    private val loadMessagesUseCase: FreezeChatUseCase,
    private val reconnectUseCase: ReconnectBroadcastUseCase,
    private val fetchRecentMessagesUseCase: GetPreviousMessagesUseCase,
    private val observeLiveUseCase: MuteUserUseCase,
    private val liveStateUseCase: UpdateLiveStateUseCase,
    private val restoreMessagesUseCase: ExitLiveRoomUseCase,
) : BaseViewModel<BroadcastState, MviAction>(
    BroadcastState(
        "" to "",
        // Empty room of the host's room type
        when (BroadcastRoom::class) {
            /**
             * The when subject is the BroadcastRoom class itself, so this branch is the one that
             * matches and the starting room has an empty host and empty room info.
             */
            BroadcastRoom::class -> BroadcastRoom(Host("", "", ""), RoomInfo("", "", Date(), emptyList(), ""), "")
            GuestRoom::class -> GuestRoom(
                Host("", "", ""),
                RoomInfo("", "", Date(), emptyList(), ""),
                GuestProfile(Guest.Level.FAN, "", ""),
                "",
                RoomStats(0, 0, emptyList()),
            ) as BroadcastRoom
            else -> throw IllegalArgumentException("Unknown LiveRoom type")
        },
        LiveMeta("", 0, 0),
        MediaOption(true, true, true),
        LiveState.STANDBY,
        PublishType.START,
        BroadcastState.ViewType.NONE,
        null,
        ChatViewSize.MEDIUM,
        false,
        ChatDialog.None,
        false,
        false,
        false,
        Triple("", 0, 0),
        true,
        emptyList(),
        false,
        false,
    ),
) {
    // Before going on air the screen just finishes. On air the live is closed and the state moves
    // to expectedly ended. At TIME_TO_CLOSE only the will-end notice is shown. Once ended, the
    // room is exited before finishing.
    private suspend fun handleClose() {
        val currentState = stateFlow.value
        when (currentState.viewType) {
            BroadcastState.ViewType.NONE,
            BroadcastState.ViewType.START,
            BroadcastState.ViewType.CONTINUE,
            BroadcastState.ViewType.CONNECTING,
            -> emitEffect(Finish.INSTANCE)

            BroadcastState.ViewType.ON_AIR -> {
                val param = CloseLiveParam(currentState.channelAndLiveRoomId)
                // The close call is awaited before the reducer runs, so the ended view appears
                // only after the close returns.
                endLiveUseCase(param)
                applyReducer(ExpectedlyEnded.INSTANCE)
            }
            BroadcastState.ViewType.TIME_TO_CLOSE -> applyReducer(ShowWillEnd.INSTANCE)
            BroadcastState.ViewType.EXPECTEDLY_END,
            BroadcastState.ViewType.ENDED,
            -> {
                restoreMessagesUseCase()
                emitEffect(Finish.INSTANCE)
            }
        }
    }

    // Only acts while ON_AIR; a reconnection request in any other view type is dropped.
    private suspend fun performReconnect(delay: Long) {
        val currentState = stateFlow.value

        if (currentState.viewType != BroadcastState.ViewType.ON_AIR) {
            return
        }

        val state = liveStateUseCase()
        // A closed connection triggers a full relaunch with the same ids instead of a delayed
        // reconnect; that relaunch also starts another stream collector.
        if (state == ConnectionClosedState) {
            performLaunch(
                channelAndLiveRoomId = currentState.channelAndLiveRoomId,
                broadcastOnly = false,
            )
            return
        }

        // Of the non-success results, only UpdateLiveStateFailure triggers a reconnect. Any other
        // result is ignored.
        if (state !is UpdateLiveStateSuccess) {
            if (state == UpdateLiveStateFailure) reconnectBroadcast(delay)

            return
        }
        // The new live state is reduced first, so the screen reflects it even when no reconnect
        // follows.
        applyReducer(LiveStateChange(state.liveState))
        // ONGOING and DISCONNECTED both reconnect, ENDED closes the live as an expected end, and
        // any other state only updates the state. Example: DISCONNECTED with delay 3000 shows
        // buffering, reconnects with DelayParam(3000), then hides buffering or emits Reconnect.
        if (state.liveState in listOf(LiveState.ONGOING, LiveState.DISCONNECTED)) {
            reconnectBroadcast(delay)
        } else if (state.liveState == LiveState.ENDED) {
            val param = CloseLiveParam(currentState.channelAndLiveRoomId)
            endLiveUseCase(param)
            applyReducer(ExpectedlyEnded.INSTANCE)
        }
    }

    // Shows the connecting view, then publishes with the ids current at that moment and the given
    // publish type.
    private suspend fun publishBroadcast(publishType: PublishType) {
        applyReducer(ConnectingBroadcast.INSTANCE)

        val publishEvent =
            publishUseCase.publishBroadcast(PublishTypeParam(stateFlow.value.channelAndLiveRoomId, publishType))

        // A PublishSuccess result closes the live and reduces to the unexpected-ended state. A
        // RoomSuccess result goes live with the returned room. Any other result leaves the
        // connecting view in place.
        if (publishEvent == PublishSuccess) {
            val param = CloseLiveParam(stateFlow.value.channelAndLiveRoomId)
            endLiveUseCase(param)
            applyReducer(UnExpectedEnded.INSTANCE)
            return
        }
        if (publishEvent is RoomSuccess) {
            applyReducer(GoLive(publishEvent.liveRoom))
        }
    }

    // Does nothing until a channel id is set and the view is ON_AIR.
    private suspend fun restoreRecentMessages() {
        val currentState = stateFlow.value
        if (currentState.channelAndLiveRoomId.first.isEmpty()) return

        if (currentState.viewType != BroadcastState.ViewType.ON_AIR) {
            return
        }
        // The first message's createdAt is passed as the time bound. With no messages it falls
        // back to 0L.
        val lastPreviousMessageCreatedAt = currentState.messages.firstOrNull()?.createdAt ?: 0L
        val event = fetchRecentMessagesUseCase(TimeRangeParam(lastPreviousMessageCreatedAt))
        if (event == PreviousMessagesFailure) return

        if (event is PreviousMessagesSuccess) {
            // The returned list must be an ArrayList at runtime or the cast throws; the bound is
            // passed along so the reducer can place the restored messages.
            applyReducer(RestoreChat(event.messages as ArrayList<Message2>, lastPreviousMessageCreatedAt))
        }
    }

    // Buffering shows while the broadcast waits delay milliseconds and reconnects.
    private suspend fun reconnectBroadcast(delay: Long) {
        applyReducer(ShowBuffering.INSTANCE)
        val reconnectEvent = reconnectUseCase.reconnect(DelayParam(delay))

        // On failure buffering stays visible and a Reconnect effect is emitted for the screen;
        // only success hides buffering.
        if (!reconnectEvent.success) {
            emitEffect(Reconnect())
            return
        }
        applyReducer(HideBuffering.INSTANCE)
    }

    // The exception itself is ignored; every such failure shows the same unknown-error dialog.
    override suspend fun handleInternalException(exception: Throwable) {
        applyReducer(ShowUnknownErrorDialog.INSTANCE)
    }

    private suspend fun performLaunch(
        channelAndLiveRoomId: Pair<String, String>,
        broadcastOnly: Boolean,
    ) {
        val currentState = stateFlow.value

        val event = initializeBroadcastUseCase(
            InitializeBroadcastParam(channelAndLiveRoomId.first, channelAndLiveRoomId.second, broadcastOnly),
        )

        // NoResult ends the screen as unexpectedly ended. Any other non-success result returns
        // with no state change and no stream collection.
        if (event == NoResult) {
            applyReducer(UnExpectedEnded.INSTANCE)
            return
        }

        if (event !is InitializeSuccess) return

        // Only the first element of the id pair is stored as the channel id.
        applyReducer(
            Initialize(
                liveMeta = event.liveMeta,
                liveRoom = event.liveRoom,
                liveState = event.liveState,
                channelId = channelAndLiveRoomId.first,
                isFrozen = event.isFrozen,
                isSamplingEnabled = event.isSamplingEnabled,
            ),
        )

        // The cast throws if the returned value is not a LiveStreamResult. The stream is collected
        // only after Initialize, so streamed items see the initialized room.
        val stream = (liveRepository.w() as LiveStreamResult).liveStream
        collectLiveStream(stream)
    }

    // Each call launches a new collector in viewModelScope that runs until the flow completes or
    // the scope is cancelled; every item goes through actionInScope like a screen intent.
    private fun collectLiveStream(liveStream: Flow<*>) {
        viewModelScope.launch(exceptionHandler) {
            liveStream.collect { actionInScope(it) }
        }
    }

    // Stream items become the intents the screen sends for them; the host's own messages are
    // already in the chat.
    suspend fun actionInScope(action: Any?) {
        // Snapshot read before any suspend call; branches below use these values even if the state
        // changes meanwhile.
        val state = stateFlow.value
        when (action) {
            is OnLaunch -> performLaunch(action.channelAndLiveRoomId, broadcastOnly = false)
            // Publishes with whatever publishType the state currently holds.
            PrimaryButtonAction -> publishBroadcast(state.publishType)
            Close -> handleClose()
            is StartReconnection -> performReconnect(action.delay)
            is OnClickSendMessage -> {
                val event = observeChatUseCase(SendHostMessageParam(state.channelAndLiveRoomId, action.content))
                // Only HostMessageSuccess clears the input and appends the returned message; on
                // other results the typed text stays.
                if (event is HostMessageSuccess) {
                    applyReducer(ClearInputMessage.INSTANCE)
                    applyReducer(UpdateChat(event.message))
                }
            }
            is OnInputMessageChanged -> applyReducer(ChangeInputMessage(action.inputTextAndCursor))
            is OnLongClickMessage -> applyReducer(SelectMessage(action.message))
            is OnScrollChanged -> applyReducer(UpdateIsScrollBottom(action.canAutoScrollBottom))
            is OnClickChatSizeDialogConfirm -> applyReducer(ChangeChatSize(action.chatViewSize))
            is OnClickMute -> applyReducer(ChangeAudioOption.INSTANCE)
            is OnMessageReceived -> applyReducer(UpdateChat(action.message))
            is OnMessageDeleted -> applyReducer(DeleteMessageById(action.messageId))
            is OnLikedChanged -> applyReducer(UpdateLiked(action.count))
            is OnLiveStateChanged -> applyReducer(LiveStateChange(action.liveState))
            // Moderation acts on the selected message's sender, then closes its dialog.
            MuteSelected, BanSelected, DeleteSelected, ReportSelected -> {
                // Without a selected message the handler returns before any use case call or
                // HideDialog.
                val message = state.selectedMessage ?: return
                val ids = state.channelAndLiveRoomId
                when (action) {
                    MuteSelected -> observeLiveUseCase(MuteUserParam(ids, message.userId))
                    // Banning passes the sender's userId and nickname in a SendMessageParam.
                    BanSelected -> leaveLiveUseCase(SendMessageParam(ids, message.userId, message.nickname))
                    DeleteSelected -> {
                        // The message is removed locally right after the delete call, without
                        // checking its result.
                        liveStreamUseCase(DeleteMessageParam(message.messageId, ids))
                        applyReducer(DeleteMessageById(message.messageId))
                    }
                    else -> chatEffect.reportUser(ReportUserParam(ids, message.userId, message.content, message.createdAt))
                }
                applyReducer(HideDialog.INSTANCE)
            }
            // Without a selection nothing happens, and the dialog is not hidden here.
            CopySelected -> state.selectedMessage?.let { emitEffect(CopyMessage(it.content)) }
            ToggleFreeze -> {
                // The requested value is the negation of the current isFreezeOn. It is sent before
                // ChangeFreeze flips the local flag, and the result is not checked.
                loadMessagesUseCase(FreezeChatParam(state.channelAndLiveRoomId, !state.isFreezeOn))
                applyReducer(ChangeFreeze.INSTANCE)
            }
            is Chat -> if (action.message.userId != state.liveRoom.host.userId) actionInScope(OnMessageReceived(action.message))
            is DurationEvent -> actionInScope(OnMessageDeleted(action.messageId))
            is LikesChanged -> actionInScope(OnLikedChanged(action.count))
            is LiveStateChanged -> actionInScope(OnLiveStateChanged(action.liveState))
        }
    }

    override fun logAction(action: MviAction) {
        // Every action routed here must be a BroadcastIntent, or the cast throws.
        this.action(action as BroadcastIntent)
    }

    fun action(action: BroadcastIntent) {
        // Logging runs synchronously. Handling runs in a new coroutine, so two quick intents can
        // run at the same time, each with its own state snapshot.
        super.logAction(action)
        viewModelScope.launch(exceptionHandler) {
            actionInScope(action)
        }
    }
}
