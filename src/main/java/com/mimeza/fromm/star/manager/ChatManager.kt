package com.mimeza.fromm.star.manager

import android.os.CountDownTimer

import androidx.paging.P_2

import com.mimeza.fromm.data.star.repositories.MappedFlow
import com.mimeza.fromm.data.star.repositories.StarChatRepository
import com.mimeza.fromm.domain.star.usecase.usecase.DisconnectStarChatUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatRoomUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatRoomUseCaseDependencies
import com.mimeza.fromm.domain.star.usecase.usecase.GetLiveFanChatUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetStarChatsUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.SendChatParam
import com.mimeza.fromm.domain.star.usecase.usecase.StarChatDependencies
import com.mimeza.fromm.domain.star.usecase.usecase.ChatUseCaseDependencies
import com.mimeza.fromm.star.model.ChatMessage.DividerType
import com.mimeza.fromm.star.model.ChatMessage.SendAudio.PlayingState
import com.mimeza.fromm.star.model.ChatMessage.SendTextState
import com.mimeza.fromm.star.model.ChatMessage.UserType

import app.chat.model2.ChatDto
import app.chat.model2.ChatRoomDto
import chatitem.ChatItem
import app.chat.model3.ChatMessageBase
import app.chat.model3.DeletedChatMessage
import app.chat.model3.Reply
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage

import dateutil.DateUtils

import java.util.Date
import java.util.UUID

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
import kotlinx.coroutines.flow.flowOn

/**
 * Holds chat state as StateFlows and events as SharedFlows. Each update copies the current value,
 * changes the copy and emits it, so collectors always get a new list or map.
 */
class ChatManager(
    private val disconnectStarChatUseCase: DisconnectStarChatUseCase,
    private val starChatDependencies: StarChatDependencies,
    private val getChatRoomUseCase: GetChatRoomUseCase,
    private val chatUseCaseDependencies: ChatUseCaseDependencies,
    private val getStarChatsUseCase: GetStarChatsUseCase,
    private val getLiveFanChatUseCase: GetLiveFanChatUseCase,
    private val chatListFactory: P_2,
    private val chatReplyFactory: P_2,
    private val repositoryHolder: com.google.firebase.auth.internal.h_2,
    private val dbHelper: androidx.sqlite.db.framework.h_2,
    private val chatRoomUseCaseDependencies: GetChatRoomUseCaseDependencies
) {

    private val chatRoomList: MutableStateFlow<List<ChatRoomDto>> = MutableStateFlow(listOf())
    val chatRoomListFlow: StateFlow<List<ChatRoomDto>> = chatRoomList.asStateFlow()

    private val chatsByStarId: MutableStateFlow<Map<String, List<ChatMessageBase>>> = MutableStateFlow(emptyMap())
    val chatsByStarIdFlow: StateFlow<Map<String, List<ChatMessageBase>>> = chatsByStarId.asStateFlow()

    private val starIdAndRooms: MutableStateFlow<Pair<String, List<ChatItem>>> = MutableStateFlow("" to emptyList())
    val starIdAndRoomsFlow: StateFlow<Pair<String, List<ChatItem>>> = starIdAndRooms.asStateFlow()

    private val liveChatItems: MutableStateFlow<List<ChatItem>> = MutableStateFlow(emptyList())
    val liveChatItemsFlow: StateFlow<List<ChatItem>> = liveChatItems.asStateFlow()

    // Messages being sent, keyed by message id
    private val sendingChats: MutableStateFlow<Map<String, ChatMessageBase>> = MutableStateFlow(emptyMap())
    val sendingChatsFlow: StateFlow<Map<String, ChatMessageBase>> = sendingChats.asStateFlow()

    private val chatEvents: MutableSharedFlow<Any> = MutableSharedFlow()
    val chatEventsFlow: SharedFlow<Any> = chatEvents.asSharedFlow()

    private val soundRequests: MutableSharedFlow<Pair<String, String>> = MutableSharedFlow()
    val soundRequestsFlow: SharedFlow<Pair<String, String>> = soundRequests.asSharedFlow()

    private val reportEvents: MutableSharedFlow<Any> = MutableSharedFlow()
    val reportEventsFlow: SharedFlow<Any> = reportEvents.asSharedFlow()

    private var playingAudios: MutableList<SendAudio> = mutableListOf()

    private var isActive = false

    private val pendingChats: ArrayList<ChatMessageBase> = arrayListOf()

    private var liveChatJob: Job? = null

    private var playingTimer: CountDownTimer? = null
    private var playbackPaused: Boolean = false

    fun getPrevChats(
        scope: CoroutineScope,
        starId: String,
        firstMessageCreatedAt: Date,
        onLoading: (Boolean) -> Unit,
        onLoaded: (List<ChatMessageBase>, Boolean) -> Unit
    ) {
        scope.launch {
            onLoading(true)

            val prevChats = getStarChatsUseCase.getPrevChats(starId, firstMessageCreatedAt)

            // The second argument is true whenever the page returned any chats.
            onLoaded(prevChats, prevChats.isNotEmpty())

            onLoading(false)
        }
    }

    fun load(scope: CoroutineScope) {
        scope.launch {
            this@ChatManager.isActive = true

            val chatRoomResult = getChatRoomUseCase.execute(
                GetChatRoomUseCase.Request(dependencies = chatRoomUseCaseDependencies)
            )

            // A null room list becomes empty, and then no chats are observed.
            val allChatRooms = chatRoomResult.second.orEmpty()

            chatRoomList.emit(allChatRooms)

            // Subscriptions are launched in the caller's scope, not as children of this coroutine.
            // This coroutine therefore completes, and isActive turns false, soon after launching
            // them.
            observeAllChats(scope, isProfile = false, chatRooms = allChatRooms)
        }.invokeOnCompletion { isActive = false }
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
     * Only the state flows are reset. liveChatJob, playingTimer, playingAudios and pendingChats
     * keep their values.
     */
    fun clear(scope: CoroutineScope) {
        scope.launch {
            chatRoomList.emit(emptyList())
            chatsByStarId.emit(emptyMap())
            starIdAndRooms.emit("" to emptyList())
            liveChatItems.emit(emptyList())
            sendingChats.emit(emptyMap())
        }
    }

    fun retryChat(scope: CoroutineScope, chatMessage: ChatMessageBase) {
        scope.launch {
            // Mutates the passed object in place. If the message is not in its star's list,
            // nothing is emitted, but it is still resent.
            chatMessage.sendState = SendTextState.SENDING

            val chats = chatsByStarId.value[chatMessage.starId]?.toMutableList()
            val chatIdx = chats?.indexOfFirst { it.id == chatMessage.id } ?: -1

            if (chats != null && chatIdx >= 0) {
                chats[chatIdx] = chatMessage

                chatsByStarId.emit(chatsByStarId.value.toMutableMap().apply { put(chatMessage.starId, chats) })
            }

            sendChat(chatMessage)
        }
    }

    suspend fun sendChat(chatMessage: ChatMessageBase) {
        val sendChatParam = when (chatMessage) {
            is SendTextMessage
            -> SendChatParam("text", chatMessage.message, "", chatMessage.code, 0L, chatMessage.hasNick)

            is SendImageMessage
            -> SendChatParam("image", chatMessage.imageUrl, chatMessage.thumbnailUrl, chatMessage.code, 0L, false)

            is SendVideoMessage
            -> SendChatParam(
                "video",
                chatMessage.videoUrl,
                chatMessage.thumbnailUrl,
                chatMessage.code,
                chatMessage.runningTime,
                false
            )

            is SendAudio
            -> SendChatParam(
                "sound",
                "[\uc548\ub0b4] \uc571 \ubc84\uc804\uc744 \ud655\uc778\ud574\uc8fc\uc138\uc694",
                chatMessage.url,
                chatMessage.code,
                chatMessage.runningTime,
                false
            )

            else -> throw Exception()
        }

        // The as-cast throws ClassCastException if b is not a StarChatRepository.
        val repository = repositoryHolder.b as StarChatRepository

        val sendFlow = repository.sendChatMessage(
            type = sendChatParam.type,
            content = sendChatParam.content,
            thumbnail = sendChatParam.thumbnail,
            code = sendChatParam.code,
            runningTime = sendChatParam.runningTime,
            hasNick = sendChatParam.hasNick
        )

        // catch only sees failures upstream of it, including those from the IO part. A failure
        // emits (chatMessage, param) and a success emits (param, result), so collectors tell them
        // apart by pair order.
        MappedFlow(sendFlow, sendChatParam, 5)
            .flowOn(Dispatchers.IO)
            .catch { chatEvents.emit(chatMessage to sendChatParam) }
            .collect { result -> chatEvents.emit(sendChatParam to result) }
    }

    suspend fun sendChatMessage(
        scope: CoroutineScope,
        starId: String,
        type: String,
        content: String,
        thumbnail: String,
        runningTime: Long?,
        isStarter: Boolean
    ) {
        val code = UUID.randomUUID().toString()

        val newChatMessage: ChatMessageBase =
            when (type) {
                "video"
                -> SendVideoMessage(
                    code,
                    content,
                    thumbnail,
                    Date(),
                    runningTime ?: 0L,
                    code,
                    SendTextState.SENDING,
                    false
                )

                "sound"
                -> SendAudio(
                    code,
                    thumbnail,
                    Date(),
                    runningTime ?: 0L,
                    code,
                    SendTextState.SENDING,
                    leftTimeInMills = runningTime?.times(1000) ?: 0L,
                    isTranslate = false
                )

                "image"
                -> SendImageMessage(
                    code,
                    content,
                    thumbnail,
                    Date(),
                    code,
                    SendTextState.SENDING,
                    false
                )

                else
                -> SendTextMessage(
                    code,
                    content,
                    Date(),
                    code,
                    SendTextState.SENDING,
                    isStarter,
                    UserType.STAR,
                    false
                )
            }

        // Registered as sending before the network call, so the message is visible in SENDING
        // state while sendChat suspends. The last-read time updates only after the send flow
        // finishes.
        val starChatItems = sendingChats.value.toMutableMap()
        starChatItems[newChatMessage.id] = newChatMessage

        sendingChats.emit(starChatItems)

        sendChat(newChatMessage)

        updateChatRoomLastReadMessageAt(scope, starId, Date())
    }

    private suspend fun observeAllChats(scope: CoroutineScope, isProfile: Boolean, chatRooms: List<ChatRoomDto>) {
        if (chatRooms.isNotEmpty()) {
            // Seeds every room with a single PULL_TO_LOAD placeholder. procChat treats a list
            // holding only one DeletedChatMessage as this placeholder and drops it.
            chatsByStarId.emit(
                chatRooms.associate {
                    it.starId to listOf<ChatMessageBase>(
                        DeletedChatMessage("empty", Date(), DividerType.PULL_TO_LOAD)
                    )
                }
            )

            // Groups rooms by databaseId. Each group's key list starts with "bot", then either the
            // first room's starId (profile) or every starId. For example, 7 rooms give 8 keys,
            // subscribed as chunks of 5 and 3. The index keeps counting across groups.
            val starGroupedMap = chatRooms.groupBy { it.databaseId }

            val starIdListGrouped: Map<Int, List<String>> =
                starGroupedMap.mapValues { mappedChatRoom ->
                    buildList {
                        add("bot")
                        if (isProfile) {
                            add(mappedChatRoom.value.first().starId)
                        } else {
                            addAll(mappedChatRoom.value.map { it.starId })
                        }
                    }
                }

            var groupedKeysCount = 0

            // The loop variable named starId holds the databaseId group key, not a room's starId.
            for ((starId, keys) in starIdListGrouped) {
                // 5개 씩 끊어서 구독한다.
                for (startIdx in 0 until keys.size step 5) {
                    val currGroupedKey = keys.subList(startIdx, minOf(startIdx + 5, keys.size))
                    // Copied into a val because the launched coroutine would otherwise capture the
                    // var and could read a later count.
                    val index = groupedKeysCount

                    scope.launch {
                        internalObserveChat(currGroupedKey, index, starId)
                    }

                    groupedKeysCount += 1
                }
            }
        }
    }

    /**
     * Suspends for as long as the returned flow is collected. A null flow returns at once.
     */
    private suspend fun internalObserveChat(keys: List<String>, index: Int, starId: Int) {
        getStarChatsUseCase
            .execute(
                GetStarChatsUseCase.Request(
                    starId = starId,
                    roomIds = keys,
                    dependencies = starChatDependencies,
                    index = index
                )
            )
            .second
            ?.collect {
                chatEvents.emit(it.chatEvent)

                procChat(
                    inactiveAddItems = it.inactiveAddedMessages ?: mapOf(),
                    inactiveUpdateItems = it.inactiveUpdatedMessages ?: mapOf(),
                    subscribingRoomList = it.subscribingRoomList ?: listOf()
                )
            }
    }

    private suspend fun procChat(
        inactiveAddItems: Map<String, List<ChatDto>>,
        inactiveUpdateItems: Map<String, List<ChatDto>>,
        subscribingRoomList: List<String>
    ) {
        // Works on copies and emits each flow once at the end, so collectors see one combined
        // update per batch.
        val updateChatRooms = chatsByStarId.value.toMutableMap()
        val lastChatRoomId = starIdAndRooms.value.first

        val currChatRoomItemsUpdated = starIdAndRooms.value.second
            .toMutableList()

        inactiveAddItems.keys.forEach { chatRoomId ->

            val prevChats = (updateChatRooms[chatRoomId] ?: return@forEach)
                .toMutableList()

            val inactiveItemsConverted = sendingChats
                .value
                .toMutableMap()

            // New items are dropped if their id appears among the first 20 entries of the previous
            // list. Entries further down are not checked.
            val prevInactiveItem = prevChats
                .take(20).map { it.id }.toHashSet()

            val isDeletedItem = prevChats.size == 1 && prevChats.first() is DeletedChatMessage

            if (isDeletedItem) {
                prevChats.removeAt(0)
            }

            // The sendingChats copy is handed to g and emitted afterwards, so any change g makes
            // to it reaches sendingChatsFlow.
            val resultWithoutDate = chatListFactory.g(
                chatRoomId,
                inactiveAddItems[chatRoomId].orEmpty(),
                inactiveItemsConverted
            ).filter { !prevInactiveItem.contains(it.id) }

            sendingChats.emit(inactiveItemsConverted)

            // If there are no new items, minDate is 0, so maxUnder stays -1.
            val minDate = resultWithoutDate.firstOrNull()?.date?.time ?: 0L

            // This is the last previous item strictly older than the first new item. For example,
            // previous dates 10, 20, 30 and minDate 25 give maxUnder 1, so new items are inserted
            // at index 2.
            var maxUnder = prevChats.indexOfLast { it.date.time < minDate }

            if (maxUnder < 0) {
                // New items go before all previous ones, with a date divider between them
                val date = prevChats.firstOrNull()?.date

                if (!DateUtils.isSameDate(resultWithoutDate.lastOrNull()?.date, date)) {
                    // A divider gets a timestamp 1 ms before the item it precedes. If that date is
                    // null it gets 0. Here the new items are then inserted at index 0, ahead of
                    // this divider, so it ends up between them and the old items.
                    val dummyItem = date?.time ?: 1L

                    prevChats.add(
                        0,
                        DeletedChatMessage(
                            date.toString(),
                            Date(dummyItem.minus(1)),
                            DividerType.DATE,
                            false,
                            chatRoomId = chatRoomId
                        )
                    )
                }
            } else {
                val maxDate = prevChats[maxUnder].date
                val date = resultWithoutDate.firstOrNull()?.date

                if (!DateUtils.isSameDate(maxDate, date)) {
                    val dummyItem = date?.time ?: 1L

                    prevChats.add(
                        maxUnder + 1,
                        DeletedChatMessage(
                            date.toString(),
                            Date(dummyItem.minus(1)),
                            DividerType.DATE,
                            false,
                            chatRoomId = chatRoomId
                        )
                    )
                    // Shifts the insert point so the new items land after the divider rather than
                    // before it.
                    maxUnder += 1
                }
            }

            prevChats.addAll(maxUnder + 1, resultWithoutDate)

            updateChatRooms[chatRoomId] = prevChats

            // Mirrors additions into the open room's list, leaving out Reply rows.
            if (chatRoomId == lastChatRoomId) {
                currChatRoomItemsUpdated.addAll(
                    resultWithoutDate.filter { it !is Reply }
                )
            }

            // For sound messages, sendChat puts the audio url in the thumbnail slot. A deleted one
            // emits that value with its room id.
            inactiveAddItems[chatRoomId]?.filter { it.deleted && it.type == "sound" }?.forEach {
                soundRequests.emit(chatRoomId to (it.thumbnail ?: ""))
            }
        }

        // Updates only replace items already present, matched by id. Unknown ids change nothing in
        // either list.
        inactiveUpdateItems.keys.forEach { chatRoomId ->
            val chatRoom = updateChatRooms[chatRoomId]?.toMutableList() ?: return@forEach

            val items = inactiveUpdateItems[chatRoomId].orEmpty()

            items.forEach { item ->
                val targetIdx = chatRoom.indexOfFirst { it.id == item.id }

                if (targetIdx >= 0) {
                    val targetItem = chatRoom[targetIdx]
                    val convertedItem = chatListFactory.c(item, targetItem)

                    chatRoom[targetIdx] = convertedItem

                    if (convertedItem.existReply) {
                        // A Reply row with id "<id>_reply" is inserted right after its target, at
                        // most once per target.
                        if (chatRoom.getOrNull(targetIdx + 1) !is Reply) {
                            val replyItem = Reply("${convertedItem.id}_reply", convertedItem.date, convertedItem.id, chatRoomId = convertedItem.starId)

                            chatRoom.add(targetIdx + 1, replyItem)
                        }
                    }
                }

                if (chatRoomId == lastChatRoomId) {
                    val currChatRoomItemIdx = currChatRoomItemsUpdated.indexOfFirst { it.id == item.id }

                    if (currChatRoomItemIdx >= 0 && targetIdx >= 0) {
                        // Converted from chatRoom[targetIdx], which was already replaced above, so
                        // c sees the updated item.
                        currChatRoomItemsUpdated[currChatRoomItemIdx] = chatListFactory.c(item, chatRoom[targetIdx])
                    }
                }

                if (item.deleted && item.type == "sound") {
                    soundRequests.emit(chatRoomId to item.thumbnail.orEmpty())
                }
            }

            updateChatRooms[chatRoomId] = chatRoom
        }

        // Rooms whose list became empty get the placeholder back. Rooms absent from the map are
        // not added, and "bot" is skipped.
        subscribingRoomList.forEach { roomId ->
            if (roomId != "bot") {
                if (updateChatRooms[roomId]?.isEmpty() == true) {
                    updateChatRooms[roomId] = listOf(DeletedChatMessage("empty", Date(), DividerType.PULL_TO_LOAD))
                }
            }
        }

        chatsByStarId.emit(updateChatRooms)

        // Re-emits with the room id read at the start, even if the open room changed meanwhile.
        starIdAndRooms.emit(Pair(lastChatRoomId, currChatRoomItemsUpdated))
    }

    fun startLiveChat(scope: CoroutineScope, isStarter: Boolean, starId: String, chatRoomDto: ChatRoomDto?) {
        // Cancels the previous collection so only one live chat feed updates liveChatItems.
        liveChatJob?.cancel()

        liveChatJob = scope.launch {
            getLiveFanChatUseCase
                .execute(
                    GetLiveFanChatUseCase.Request(
                        starId, isStarter, chatRoomDto,
                        chatUseCaseDependencies
                    )
                )
                .collect { liveChatResponse ->
                    liveChatItems.emit(liveChatResponse.item ?: listOf())
                }
        }
    }

    fun stopLiveChat(scope: CoroutineScope) {
        liveChatJob?.cancel()
        liveChatJob = null

        scope.launch {
            getLiveFanChatUseCase.removeLiveChatListener()
        }
    }

    fun updateLiveChatTranslation(scope: CoroutineScope, starId: String, translationMap: Map<String, String>, chatId: String) {
        scope.launch {
            getLiveFanChatUseCase.updateTranslation(starId, chatId, translationMap)
        }
    }

    fun updateLiveFanChatReported(scope: CoroutineScope, starId: String, chatId: String) {
        scope.launch {
            getLiveFanChatUseCase.updateReported(starId, chatId)
        }
    }

    fun updatePlayingState(scope: CoroutineScope, item: SendAudio, stateToChange: PlayingState, isFan: Boolean) {
        when (stateToChange) {
            PlayingState.PLAYING -> {
                if (isFan.not()) {
                    playingAudios.add(item)
                }

                // The countdown starts from the item's remaining time, not its full length.
                playingTimer = PlayingCountDownTimer(
                    this,
                    scope,
                    item,
                    isFan,
                    item.leftTimeInMills
                ).start()
            }
            // State is updated before the timer is cancelled. Both states reset leftTimeInMills to
            // 0.
            PlayingState.DONE,
            PlayingState.PAUSE -> {
                playUpdate(scope, item, stateToChange, isFan)

                playingTimer?.cancel()
                playingTimer = null
            }
            else -> Unit
        }
    }

    fun playUpdate(scope: CoroutineScope, playingAudio: SendAudio, stateToChange: PlayingState, isFan: Boolean) {
        scope.launch {
            if (isFan.not()) {
                val index = playingAudios.indexOfFirst { it.id == playingAudio.id }

                if (index < 0) return@launch

                // Entries stay in playingAudios after DONE or PAUSE. Every chat item, in any room,
                // whose id matches an entry is swapped for it.
                playingAudios[index] = playingAudio.copy(playingState = stateToChange, leftTimeInMills = 0L)

                val updatedChatList = chatsByStarId.value.mapValues { (_, chatItems) ->
                    chatItems.map { chatItem ->
                        playingAudios.firstOrNull { it.id == chatItem.id } ?: chatItem
                    }
                }

                chatsByStarId.emit(updatedChatList)
            } else {
                val currItem = liveChatItems.value

                val selectedIdx = currItem.indexOfFirst { it.id == playingAudio.id }

                if (selectedIdx < 0) return@launch

                val updatedList = currItem.toMutableList()

                updatedList[selectedIdx] = playingAudio.copy(playingState = stateToChange, leftTimeInMills = 0L)

                liveChatItems.emit(updatedList)
            }
        }
    }

    fun updateChatDeleted(scope: CoroutineScope, starId: String, message: ChatItem) {
        scope.launch {
            // Reply rows follow their target's deleted flag. Other items matching the id take the
            // message's fields. If starId has no list, an empty list is stored under it.
            val updatedChatMessage = chatsByStarId.value[starId]
                ?.map {
                    when (it) {
                        is Reply
                        -> if (it.targetId == message.id) it.copy(isDeleted = message.isDeleted) else it

                        else
                        -> if (it.id == message.id) it.copyChatItem(message) else it
                    }
                }
                .orEmpty()

            val updateMap = chatsByStarId.value
                .toMutableMap()
                .apply { put(starId, updatedChatMessage) }

            chatsByStarId.emit(updateMap)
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
                    it.copy(lastReadMessageAt = date)
                } else {
                    it
                }
            }

            chatRoomList.emit(updatedChatRoomList)
        }
    }

}
