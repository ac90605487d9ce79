package com.mimeza.fromm.star.manager

import com.mimeza.fromm.core.network.ApiException
import android.os.CountDownTimer

import androidx.paging.P_2

import com.mimeza.fromm.domain.star.usecase.usecase.GetChatRoomUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetStarChatsUseCase
import com.mimeza.fromm.star.model.ChatMessage.DividerType
import com.mimeza.fromm.star.model.ChatMessage.SendAudio.PlayingState
import com.mimeza.fromm.star.model.ChatMessage.SendTextState
import com.mimeza.fromm.star.model.ChatMessage.UserType

import app.chat.model2.ChatDto
import app.chat.model2.ChatRoomDto
import app.chat.model3.ChatItem
import app.chat.model3.ChatMessageBase
import app.chat.model3.DeletedFanMessage
import app.chat.model3.DividerChatMessage
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage

import java.util.Date
import java.util.UUID
import text.ResourceText

import kotlin.math.abs

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Holds chat state as StateFlows and events as SharedFlows. Each update copies the current value,
 * changes the copy and emits it, so collectors always get a new list or map.
 *
 * Rooms come from getChatRoomUseCase; each room's messages from the Firestore listener of
 * stars/{starId}/starChats (the newest page) plus older pages loaded on request, all kept as
 * ChatDto by id and shown through P_2's list builder. Messages being sent stay in
 * sendingChats, keyed by their code, until the server's copy arrives.
 */
class ChatManager(
    private val getStarChatsUseCase: GetStarChatsUseCase,
    private val getChatRoomUseCase: GetChatRoomUseCase,
) {

    private val chatRoomList: MutableStateFlow<List<ChatRoomDto>> = MutableStateFlow(listOf())
    val chatRoomListFlow: StateFlow<List<ChatRoomDto>> = chatRoomList.asStateFlow()

    private val chatsByStarId: MutableStateFlow<Map<String, List<ChatMessageBase>>> = MutableStateFlow(emptyMap())
    val chatsByStarIdFlow: StateFlow<Map<String, List<ChatMessageBase>>> = chatsByStarId.asStateFlow()

    internal val liveChatItems: MutableStateFlow<List<ChatItem>> = MutableStateFlow(emptyList())
    val liveChatItemsFlow: StateFlow<List<ChatItem>> = liveChatItems.asStateFlow()

    // Messages being sent, keyed by message id (their code)
    private val sendingChats: MutableStateFlow<Map<String, ChatMessageBase>> = MutableStateFlow(emptyMap())
    val sendingChatsFlow: StateFlow<Map<String, ChatMessageBase>> = sendingChats.asStateFlow()

    private val chatEvents: MutableSharedFlow<Any> = MutableSharedFlow()
    val chatEventsFlow: SharedFlow<Any> = chatEvents.asSharedFlow()

    /** The server chats of each room, by chat id. */
    private val chatDtos = mutableMapOf<String, MutableMap<String, ChatDto>>()

    /** Rooms whose oldest page has been reached. */
    private val endReached = mutableSetOf<String>()

    private val chatJobs = mutableMapOf<String, Job>()

    private var liveChatJob: Job? = null

    private var playingTimer: CountDownTimer? = null

    private val isStar: Boolean get() = getStarChatsUseCase.loginRepository.isStar

    /**
     * Loads one older page of starId's chats, before firstMessageCreatedAt; onLoaded gets the page
     * and whether it held any chats.
     */
    fun getPrevChats(
        scope: CoroutineScope,
        starId: String,
        firstMessageCreatedAt: Date,
        onLoading: suspend (Boolean) -> Unit,
        onLoaded: suspend (List<ChatDto>, Boolean) -> Unit
    ) {
        scope.launch {
            onLoading(true)
            val userType = chatRoomList.value.firstOrNull { it.starId == starId }?.databaseId ?: 0
            try {
                val prevChats = getStarChatsUseCase.chatRepository.getStarChats(starId, firstMessageCreatedAt, userType)
                    .map { entities -> entities.map { getStarChatsUseCase.chatMapper.toChatDto(it) } }
                    .flowOn(Dispatchers.IO)
                    .first()
                // The second argument is true whenever the page returned any chats.
                onLoaded(prevChats, prevChats.isNotEmpty())
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                chatEvents.emit(e)
            } finally {
                onLoading(false)
            }
        }
    }

    /** The form the chat screen calls: an older page before date, merged into roomId's list. */
    fun loadMoreChats(
        scope: CoroutineScope,
        roomId: String,
        date: Date,
        onStart: suspend () -> Unit,
        onFinished: suspend (Throwable?) -> Unit,
    ) {
        if (roomId in endReached) return
        scope.launch {
            onStart()
            val error = runCatching {
                val userType = chatRoomList.value.firstOrNull { it.starId == roomId }?.databaseId ?: 0
                val prevChats = getStarChatsUseCase.chatRepository.getStarChats(roomId, date, userType)
                    .map { entities -> entities.map { getStarChatsUseCase.chatMapper.toChatDto(it) } }
                    .flowOn(Dispatchers.IO)
                    .first()
                if (prevChats.isEmpty()) endReached.add(roomId)
                mergeChats(roomId, prevChats)
            }.exceptionOrNull()
            onFinished(error)
        }
    }

    /** Loads the rooms of the signed-in star or manager and starts listening to their chats. */
    fun load(scope: CoroutineScope) {
        scope.launch {
            getChatRoomUseCase(isStar)
                .flowOn(Dispatchers.IO)
                .catch { chatEvents.emit(it) }
                .collect { allChatRooms ->
                    chatRoomList.emit(allChatRooms)
                    observeAllChats(scope, allChatRooms)
                }
        }
    }

    /**
     * Removes by id from the sending map only. A send already in flight still runs.
     */
    fun cancelChat(scope: CoroutineScope, chatMessage: ChatMessageBase) {
        scope.launch {
            val sendingItems = sendingChats.value.toMutableMap()

            sendingItems.remove(chatMessage.id)

            sendingChats.emit(sendingItems)
        }
    }

    /**
     * The state flows are reset and the chat listeners stopped.
     */
    fun clear(scope: CoroutineScope) {
        chatJobs.values.forEach { it.cancel() }
        chatJobs.clear()
        liveChatJob?.cancel()
        liveChatJob = null
        playingTimer?.cancel()
        playingTimer = null
        chatDtos.clear()
        endReached.clear()
        scope.launch {
            chatRoomList.emit(emptyList())
            chatsByStarId.emit(emptyMap())
            liveChatItems.emit(emptyList())
            sendingChats.emit(emptyMap())
        }
    }

    fun retryChat(scope: CoroutineScope, chatMessage: ChatMessageBase) {
        scope.launch {
            val sending = chatMessage.copySending()
            sendingChats.emit(sendingChats.value.toMutableMap().apply { put(sending.id, sending) })
            sendChat(sending)
        }
    }

    /** Sends a pending message over REST; a failure marks it ERROR in the sending map. */
    suspend fun sendChat(chatMessage: ChatMessageBase) {
        val (type, content, thumbnail) = when (chatMessage) {
            is SendTextMessage -> Triple("text", chatMessage.message, "")
            is SendImageMessage -> Triple("image", chatMessage.imageUrl, chatMessage.thumbnailUrl)
            is SendVideoMessage -> Triple("video", chatMessage.videoUrl, chatMessage.thumbnailUrl)
            // Older app versions show the text; the sound's URL travels as the thumbnail.
            is SendAudio -> Triple("sound", "[\uc548\ub0b4] \uc571 \ubc84\uc804\uc744 \ud655\uc778\ud574\uc8fc\uc138\uc694", chatMessage.url)
            else -> throw Exception()
        }
        val code = when (chatMessage) {
            is SendTextMessage -> chatMessage.code
            is SendImageMessage -> chatMessage.code
            is SendVideoMessage -> chatMessage.code
            is SendAudio -> chatMessage.code
            else -> chatMessage.id
        }
        val runningTime = when (chatMessage) {
            is SendVideoMessage -> chatMessage.runningTime
            is SendAudio -> chatMessage.runningTime
            else -> 0L
        }
        val hasNick = chatMessage is SendTextMessage && chatMessage.hasNick

        getStarChatsUseCase.chatRepository.sendChatMessage(type, content, thumbnail, code, runningTime, hasNick, chatMessage.starId)
            .flowOn(Dispatchers.IO)
            .catch {
                chatEvents.emit(it)
                // A send the server refuses with code 6101 is dropped instead of marked failed.
                sendingChats.emit(sendingChats.value.toMutableMap().apply {
                    if (it is ApiException && it.code == 6101L) remove(chatMessage.id) else put(chatMessage.id, chatMessage.copyError())
                })
            }
            .collect { result -> chatEvents.emit(chatMessage to result) }
    }

    /**
     * Adds a message to the sending map and sends it; the server's copy replaces it when the chat
     * listener delivers it. runningTime is in seconds (video, sound); hasNick sends a text with the
     * star's nick.
     */
    suspend fun sendMessage(
        scope: CoroutineScope,
        chatId: String,
        type: String,
        content: String,
        thumbnailUrl: String,
        runningTime: Long?,
        hasNick: Boolean
    ) {
        val code = UUID.randomUUID().toString()

        val newChatMessage: ChatMessageBase =
            when (type) {
                "video" -> SendVideoMessage(code, content, thumbnailUrl, Date(), runningTime ?: 0L, code, SendTextState.SENDING, starId = chatId)
                "sound" -> SendAudio(code, thumbnailUrl, Date(), runningTime ?: 0L, code, SendTextState.SENDING,
                    leftTimeInMills = runningTime?.times(1000) ?: 0L, starId = chatId)
                "image" -> SendImageMessage(code, content, thumbnailUrl, Date(), code, SendTextState.SENDING, starId = chatId)
                else -> SendTextMessage(code, content, Date(), code, SendTextState.SENDING, hasNick, UserType.STAR, starId = chatId)
            }

        val starChatItems = sendingChats.value.toMutableMap()
        starChatItems[newChatMessage.id] = newChatMessage

        sendingChats.emit(starChatItems)

        scope.launch { sendChat(newChatMessage) }

        updateChatRoomLastReadMessageAt(scope, chatId, Date())
    }

    /** The media form of sendMessage (isStarter: send with the nick). */
    suspend fun sendMediaMessage(
        scope: CoroutineScope,
        starId: String,
        type: String,
        content: String,
        thumbnail: String,
        runningTime: Long?,
        isStarter: Boolean
    ) = sendMessage(scope, starId, type, content, thumbnail, runningTime, isStarter)

    /** Listens to the newest page of each room's chats (after the chat token sign-in). */
    private suspend fun observeAllChats(scope: CoroutineScope, chatRooms: List<ChatRoomDto>) {
        val userId = getStarChatsUseCase.loginRepository.getUserId()
        if (userId != null) {
            runCatching { getStarChatsUseCase.chatRepository.syncChatToken(userId).flowOn(Dispatchers.IO).first() }
                .onFailure { chatEvents.emit(it) }
        }
        for (room in chatRooms) {
            if (chatJobs[room.starId]?.isActive == true) continue
            chatJobs[room.starId] = scope.launch {
                getStarChatsUseCase.chatRepository.getStarChats(room.starId, null, room.databaseId)
                    .map { entities -> entities.map { getStarChatsUseCase.chatMapper.toChatDto(it) } }
                    .flowOn(Dispatchers.IO)
                    .catch { chatEvents.emit(it) }
                    .collect { mergeChats(room.starId, it) }
            }
        }
    }

    /** Puts chats into the room's chats by id and shows the room's list again. */
    private suspend fun mergeChats(starId: String, chats: List<ChatDto>) {
        val byId = chatDtos.getOrPut(starId) { mutableMapOf() }
        chats.forEach { byId[it.id] = it }

        // The builder drops from the sending map the messages whose server copy has arrived.
        val sending = LinkedHashMap<String?, ChatMessageBase>(sendingChats.value)
        val items = P_2.buildDisplayItems(starId, byId.values.toList(), sending)
        if (items.isNotEmpty() && starId !in endReached) {
            // The top of a list that has older pages left offers pulling them in.
            val first = items.first().date
            items.add(0, DividerChatMessage("${starId}_pull", Date(first.time - 1L), DividerType.PULL_TO_LOAD, starId = starId))
        }
        sendingChats.emit(sending.filterKeys { it != null }.mapKeys { it.key!! })
        chatsByStarId.emit(chatsByStarId.value.toMutableMap().apply { put(starId, items) })
    }

    /**
     * Listens to starId's live fan chat (stars/{starId}/chats); fan messages show as received texts,
     * a reported one as hidden (as updateLiveFanChatReported shows it).
     */
    fun startLiveChat(scope: CoroutineScope, isStarter: Boolean, starId: String, chatRoomDto: ChatRoomDto?) {
        liveChatJob?.cancel()

        liveChatJob = scope.launch {
            getStarChatsUseCase.chatRepository.getLiveFanChat(starId, null, chatRoomDto?.databaseId ?: 0)
                .flowOn(Dispatchers.IO)
                .catch { chatEvents.emit(it) }
                .collect { chats ->
                    val language = chatRoomDto?.translationLanguageCode ?: "ko"
                    val items = chats.map { getStarChatsUseCase.chatMapper.toChatDto(it) }
                        .sortedBy { it.createdAt }
                        .map { dto ->
                            if (dto.reported == true) {
                                DeletedFanMessage(dto.id, dto.fanNick, ResourceText(2132017407), dto.createdAt, abs(dto.userId.hashCode()), starId)
                            } else @Suppress("UNCHECKED_CAST")
                            ReceivedTextMessage(
                                dto.id, dto.userId, dto.fanNick, dto.content, dto.createdAt, abs(dto.userId.hashCode()),
                                dto.translatedMessages as Map<String, String>?, language,
                                chatRoomDto?.isTranslationEnabled ?: false, starId,
                            )
                        }
                    liveChatItems.emit(items)
                }
        }
    }

    fun stopLiveChat(scope: CoroutineScope) {
        liveChatJob?.cancel()
        liveChatJob = null

        scope.launch { liveChatItems.emit(emptyList()) }
    }

    /** Puts a fan message's translations into the live chat (the room's list holds no fan texts). */
    fun applyTranslation(scope: CoroutineScope, starId: String, translationMap: Map<*, *>, chatId: String) {
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val translations = translationMap as Map<String, String>
            liveChatItems.emit(liveChatItems.value.map {
                if (it is ReceivedTextMessage && it.id == chatId) {
                    it.copy(translationMap = it.translationMap.orEmpty() + translations)
                } else it
            })
        }
    }

    /** The screen's form of updatePlayingState. */
    fun updateAudioState(scope: CoroutineScope, item: SendAudio, stateToChange: PlayingState, isLive: Boolean) =
        updatePlayingState(scope, item, stateToChange, isLive)

    fun updatePlayingState(scope: CoroutineScope, item: SendAudio, stateToChange: PlayingState, isFan: Boolean) {
        when (stateToChange) {
            PlayingState.PLAYING -> {
                playingTimer?.cancel()
                playingTimer = PlayingCountDownTimer(this, scope, item, isFan, item.leftTimeInMills).start()
            }
            PlayingState.DONE,
            PlayingState.PAUSE -> {
                playUpdate(scope, item, stateToChange, isFan, item.calculateNewLeftTime(stateToChange) ?: 0L)

                playingTimer?.cancel()
                playingTimer = null
            }
        }
    }

    /** Shows playingAudio with the state and the time left (ms) in the room's list or the live chat. */
    fun playUpdate(scope: CoroutineScope, playingAudio: SendAudio, stateToChange: PlayingState, isFan: Boolean, leftTimeInMills: Long) {
        scope.launch {
            val update = { item: ChatMessageBase ->
                if (item is SendAudio && item.id == playingAudio.id) {
                    item.copy(playingState = stateToChange, leftTimeInMills = leftTimeInMills)
                } else item
            }
            if (isFan) {
                liveChatItems.emit(liveChatItems.value.map { if (it is ChatMessageBase) update(it) else it })
            } else {
                chatsByStarId.emit(chatsByStarId.value.mapValues { (_, chatItems) -> chatItems.map(update) })
            }
        }
    }

    /** Shows message as deleted in starId's list. */
    fun updateChatDeleted(scope: CoroutineScope, starId: String, message: ChatItem) {
        scope.launch {
            val updatedChatMessage = chatsByStarId.value[starId]
                ?.map { if (it.id == message.id) it.copyDeleted() else it }
                .orEmpty()

            chatsByStarId.emit(chatsByStarId.value.toMutableMap().apply { put(starId, updatedChatMessage) })
        }
    }

    fun updateChatRoom(scope: CoroutineScope, starId: String, chatRoomDto: ChatRoomDto) {
        scope.launch {
            val updateList = chatRoomList.value.map {
                if (starId == it.starId) chatRoomDto else it
            }

            chatRoomList.emit(updateList)
        }
    }

    /**
     * Replaces only rooms matching starId. A null date is stored as given.
     */
    fun updateChatRoomLastReadMessageAt(scope: CoroutineScope, starId: String, date: Date?) {
        scope.launch {
            val updatedChatRoomList = chatRoomList.value.map {
                if (starId == it.starId) {
                    it.copy(lastReadMessageCreatedAt = date)
                } else {
                    it
                }
            }

            chatRoomList.emit(updatedChatRoomList)
        }
    }

}
