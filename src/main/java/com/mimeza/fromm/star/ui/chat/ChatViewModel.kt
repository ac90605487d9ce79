/*
 * The ViewModel behind one chat room's screen: it keeps the room's messages, pending sends, room
 * detail, live chat list and upload progress in StateFlows, and turns screen actions into
 * coroutines on viewModelScope. Most actions launch a private suspend body. The body collects a
 * repository flow on Dispatchers.IO, sends failures to handleError, and on success asks
 * ChatManager to update its state. The setup methods drop data for any room other than
 * currentChatId, so starId has to be set before they are called. Upload progress moves through
 * mutableUploadStateFlow among Idle, UploadInProgress, UploadCompleted, UploadCancelled and the
 * failed or retry states.
 */
package com.mimeza.fromm.star.ui.chat

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.framework.h_2
import app.chat.model2.ChatRoomDto
import app.chat.model3.ChatItem
import app.chat.model3.ChatMessageBase
import app.chat.model3.ChatRoomDetail
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.SendAudio
import app.chat.model3.SendTextMessage
import com.mimeza.fromm.data.star.repositories.updateChatRoomTranslation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.core.platform.media.ImageCompressor
import com.mimeza.fromm.core.platform.media.VideoCompressor
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatBotUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetParsedDataUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetUserIdUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateNameUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.UploadUseCase
import com.mimeza.fromm.star.manager.AudioPlayer
import com.mimeza.fromm.star.manager.ChatManager
import com.mimeza.fromm.star.manager.updateLiveFanChatReported
import com.mimeza.fromm.star.model.ChatMessage.SendAudio.PlayingState
import com.mimeza.fromm.star.model.ChatMessage.UserType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uploadstate.ChatCacheState
import uploadstate.Idle
import uploadstate.LiveChatListState
import uploadstate.MediaRetryRequest
import uploadstate.MediaUploadFailedEvent
import uploadstate.MediaUploadRetryEvent
import uploadstate.MediaUploadState
import uploadstate.PendingMessagesState
import uploadstate.UploadCancelled
import uploadstate.UploadCompleted
import uploadstate.UploadInProgress

class ChatViewModel(
    private val database: h_2,
    private val sqlDatabase: h_2,
    private val getUserIdUseCase: GetUserIdUseCase,
    internal val uploadUseCase: UploadUseCase,
    internal val deleteChatUseCase: GetChatBotUseCase,
    internal val reportChatUseCase: GetChatBotUseCase,
    internal val chatManager: ChatManager,
    internal val imageManager: ImageCompressor,
    internal val videoCompressor: VideoCompressor,
    internal val audioManager: AudioPlayer,
    private val chatRoomUseCase: UpdateNameUseCase,
    internal val translateMessageUseCase: GetParsedDataUseCase
) : CommonUiViewModel() {
    /**
     * Asks ChatManager for older messages, keyed by the date of the oldest message shown. It does
     * nothing if the list is not a ChatCacheState or is empty. isLoadingMore makes a second call
     * return at once until onFinished clears it. onFinished also emits false on loadingEvents, on
     * error as well as on success.
     */
    fun loadMore() {
        if (isLoadingMore) return
        val firstMessage = (chatList.value as? ChatCacheState)?.messages?.firstOrNull() ?: return
        // Paging stops when the oldest shown message is a STAR_ONLY text.
        if (firstMessage is SendTextMessage && firstMessage.userType == UserType.STAR_ONLY) return

        val chatRoomId = chatRoomState.value.starId
        isLoadingMore = true
        chatManager.loadMoreChats(
            scope = viewModelScope,
            roomId = chatRoomId,
            date = firstMessage.date,
            onStart = {
                isLoadingMore = true
                loadingEvents.emit(true)
            },
            onFinished = { error: Throwable? ->
                isLoadingMore = false
                loadingEvents.emit(false)
                error?.let { handleError(it) }
            }
        )
    }

    /**
     * Typed as Any, so collectors must cast. Until setupChat emits, the list is empty and loadMore
     * returns early.
     */
    internal val mutableChatList = MutableStateFlow<Any>(ChatCacheState(emptyList()))
    val chatList: StateFlow<Any> = mutableChatList.asStateFlow()

    internal val mutablePendingMessages = MutableStateFlow<Any>(PendingMessagesState(emptyList()))
    val pendingMessages: StateFlow<Any> = mutablePendingMessages.asStateFlow()

    internal val mutableChatRoomState = MutableStateFlow(ChatRoomDetail())
    val chatRoomState: StateFlow<ChatRoomDetail> = mutableChatRoomState.asStateFlow()

    /**
     * Despite its name, this holds a LiveChatListState: the live chat messages followed by the
     * pending ones, from setupLiveChatBody.
     */
    internal val mutableMediaUploadState = MutableStateFlow<Any>(LiveChatListState(emptyList()))
    val mediaUploadState: StateFlow<Any> = mutableMediaUploadState.asStateFlow()

    /**
     * Set before the request and in onStart, and cleared only in onFinished.
     */
    private var isLoadingMore: Boolean = false

    /**
     * There is no replay or buffer, so a value emitted while nothing collects is lost.
     */
    internal val loadingEvents = MutableSharedFlow<Boolean>()
    val loadingEventsFlow: SharedFlow<Boolean> = loadingEvents.asSharedFlow()

    /**
     * Only uploadImages stores its coroutine here. onClickMediaUploadCancel cancels it when the
     * in-progress state is cancellable.
     */
    private var uploadJob: Job? = null
    val sendingState: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()
    val sendingEvents: SharedFlow<Boolean> = MutableSharedFlow<Boolean>().asSharedFlow()

    /**
     * Acts only while an UploadInProgress is shown. A cancellable upload loses its job and shows
     * UploadCancelled, then Idle. Otherwise the video compressor is told to cancel.
     */
    fun onClickMediaUploadCancel() {
        viewModelScope.launch {
            val current = mutableUploadStateFlow.value as? UploadInProgress ?: return@launch

            if (current.cancellable) {
                uploadJob?.cancel()
                uploadJob = null
                handleUploadStateCancelled()
            } else {
                videoCompressor.cancel()
            }
        }
    }

    /**
     * Goes straight to Idle, whatever state is showing.
     */
    fun onClickMediaUploadClose() {
        viewModelScope.launch {
            mutableUploadStateFlow.emit(Idle)
        }
    }

    fun onClickMediaUploadRetry() {
        viewModelScope.launch {
            retryMediaUploadBody()
        }
    }

    fun onClickReportConfirm(item: ReceivedTextMessage) {
        viewModelScope.launch {
            confirmReportBody(item)
        }
    }

    /**
     * A null item is ignored inside the body.
     */
    fun onMessageDeleted(chatItem: ChatItem?) {
        viewModelScope.launch {
            handleMessageDeletedBody(chatItem)
        }
    }

    /**
     * Every request and room filter in this class uses this id.
     */
    internal var currentChatId = ""

    /** The room the screen shows (the activity's "star_id"). */
    var starId: String
        get() = currentChatId
        set(value) {
            currentChatId = value
        }
    internal val mutableUploadStateFlow = MutableStateFlow<Any>(Idle)
    val uploadStateFlow: StateFlow<Any> = mutableUploadStateFlow.asStateFlow()

    // The screen's events go out through CommonUiViewModel's uiEvents.
    val uiEventFlow: SharedFlow<Any> = uiEventsFlow

    /**
     * The message last started. It is cleared when playback finishes or fails, and pauseAudio
     * falls back to it when given no message.
     */
    var currentAudio: SendAudio? = null

    /**
     * Pauses only when the player is on this message's URL, so pausing a message that is not
     * playing changes nothing.
     */
    fun pauseAudio(message: SendAudio?, isInput: Boolean) {
        val chat = message ?: currentAudio ?: return
        if (audioManager.isPlayingUrl(chat.url)) {
            chatManager.updatePlayingState(viewModelScope, chat, PlayingState.PAUSE, isInput)
            audioManager.mediaPlayer?.pause()
        }
    }

    /**
     * Audio that is still playing is stopped and marked PAUSE first, so that at most one message
     * shows as playing. position is the offset to start from. The callbacks map to PLAYING, DONE,
     * and DONE plus an error.
     */
    fun playAudio(message: SendAudio, position: Long, isInput: Boolean) {
        val audio = currentAudio
        if (audio != null && audioManager.isPlayingUrl(audio.url)) {
            audioManager.stop()
            chatManager.updatePlayingState(viewModelScope, currentAudio!!, PlayingState.PAUSE, isInput)
        }
        currentAudio = message
        val url = message.url
        // The file is played from its URL as sent.
        val signedUri = Uri.parse(url)
        audioManager.play(
            audioUri = signedUri, startPosition = position, onPrepared = {
                playAudioStarted(message, isInput)
            }, onError = {
                playAudioFailed(message, isInput, it)
            }, onCompleted = {
                playAudioFinished(message, isInput)
            })
    }

    fun sendChat(text: String, isPremium: Boolean) {
        viewModelScope.launch {
            sendChatBody(text, isPremium)
        }
    }

    /**
     * Pairs for another room are dropped before any coroutine starts.
     */
    fun setupLiveChat(
        chats: Pair<String, List<ChatMessageBase>>,
        pendingSendMessage: List<ChatMessageBase>
    ) {
        val (chatId, messages) = chats
        if (chatId != currentChatId) return

        viewModelScope.launch {
            setupLiveChatBody(messages, pendingSendMessage)
        }
    }

    /**
     * The body takes these two arguments in the reverse order of this method's parameters.
     */
    fun translateMessage(messageId: String, originalText: String) {
        viewModelScope.launch {
            translateMessageBody(originalText, messageId)
        }
    }

    fun updateTranslation(targetLanguage: String?, isPremium: Boolean) {
        viewModelScope.launch {
            updateTranslationBody(targetLanguage, isPremium)
        }
    }

    /**
     * A new image upload cancels one still running, so only the latest list goes up.
     */
    fun uploadImages(filePaths: List<String>) {
        uploadJob?.cancel()
        uploadJob = viewModelScope.launch {
            uploadImagesBody(filePaths)
        }
    }

    fun uploadVideo(uri: Uri) {
        // Each upload is recorded in Crashlytics as a non-fatal report that carries the URI.
        FirebaseCrashlytics.getInstance().recordException(Throwable("UploadVideo : uri = $uri"))
        viewModelScope.launch {
            uploadVideoBody(uri)
        }
    }

    /** A refused video (too long or too large): the room's screen closes the upload. */
    val closeEvents = MutableSharedFlow<Boolean>()

    /**
     * Shows UploadCancelled for 2000 ms, then Idle. Idle is emitted after the delay even if
     * another state arrived in between. handleUploadStateCompleted follows the same pattern with
     * UploadCompleted(size).
     */
    internal fun handleUploadStateCancelled() {
        viewModelScope.launch {
            mutableUploadStateFlow.emit(UploadCancelled)
            delay(2000)
            mutableUploadStateFlow.emit(Idle)
        }
    }

    internal fun handleUploadStateCompleted(size: Int) {
        viewModelScope.launch {
            mutableUploadStateFlow.emit(UploadCompleted(size))
            delay(2000)
            mutableUploadStateFlow.emit(Idle)
        }
    }


    // Media upload action 중 재시도 클릭을 처리하는 함수
    private suspend fun retryMediaUploadBody() {
        // The state is read before MediaRetryRequest replaces it, so its payload (image paths or
        // video URI) is still available. A state of any other type returns here with no change.
        val state = mutableUploadStateFlow.value as? MediaUploadState ?: return
        // 재시도 요청 상태로 바꾼 뒤 실패한 업로드를 다시 시작
        mutableUploadStateFlow.emit(MediaRetryRequest)
        // Each branch restarts the upload in a new coroutine through the public entry point. Image
        // retries therefore cancel any running uploadJob.
        when (state) {
            is MediaUploadFailedEvent -> uploadImages(state.payload)
            is MediaUploadRetryEvent -> uploadVideo(state.payload)
        }
    }

    /**
     * On each value the report flow emits, the message is marked deleted in ChatManager and marked
     * reported in the live fan chat. On error only handleError runs, and nothing changes locally.
     */
    private suspend fun confirmReportBody(item: ReceivedTextMessage) {
        // A star reports by message id alone, while others also send the room id.
        val request = if (reportChatUseCase.loginRepository.isStar) {
            reportChatUseCase.chatRepository.reportChatByStar(item.id)
        } else {
            reportChatUseCase.chatRepository.reportChatByManager(currentChatId, item.id)
        }
        request
            .flowOn(Dispatchers.IO)
            .catch { handleError(it) }
            .collect {
                chatManager.updateChatDeleted(viewModelScope, currentChatId, item)
                chatManager.updateLiveFanChatReported(currentChatId, item.id)
            }
    }

    private suspend fun handleMessageDeletedBody(chatItem: ChatItem?) {
        chatItem ?: return
        // As with reporting, the star path needs only the message id.
        val request = if (deleteChatUseCase.loginRepository.isStar) {
            deleteChatUseCase.chatRepository.deleteChatByStar(chatItem.id)
        } else {
            deleteChatUseCase.chatRepository.deleteChatByManager(currentChatId, chatItem.id)
        }
        // As with reporting, the message is shown deleted only after the delete request emits.
        request
            .flowOn(Dispatchers.IO)
            .catch { handleError(it) }
            .collect { chatManager.updateChatDeleted(viewModelScope, currentChatId, chatItem) }
    }

    private fun playAudioStarted(message: SendAudio, isInput: Boolean) {
        chatManager.updatePlayingState(viewModelScope, message, PlayingState.PLAYING, isInput)
    }

    /**
     * Failure ends the message as DONE, like completion, and also reports the error. With
     * currentAudio cleared, pauseAudio(null, …) does nothing afterwards.
     */
    private fun playAudioFailed(message: SendAudio, isInput: Boolean, error: Throwable) {
        currentAudio = null
        chatManager.updatePlayingState(viewModelScope, message, PlayingState.DONE, isInput)
        viewModelScope.launch { handleError(error) }
    }

    private fun playAudioFinished(message: SendAudio, isInput: Boolean) {
        currentAudio = null
        chatManager.updatePlayingState(viewModelScope, message, PlayingState.DONE, isInput)
    }

    /** Sends text to the room; isPremium (the long press) sends it with the star's nick. */
    private suspend fun sendChatBody(text: String, isPremium: Boolean) {
        // Sends the type "text" with the text for the current room, and passes the isPremium flag
        // on.
        chatManager.sendMessage(viewModelScope, currentChatId, "text", text, "", null, isPremium)
    }

    /** Shows the room's messages, those being sent last. */
    fun setupChat(chatMap: Map<String, List<ChatMessageBase>>, pendingSendMessage: List<ChatMessageBase>) {
        // Returns with no change when the map has no entry for this room. Only this room's pending
        // messages are appended, sorted by date, after the cached chats, which are not re-sorted.
        // Example: cached [A(10), B(20)] and pending [P(15)] give [A, B, P].
        val chats = chatMap[currentChatId] ?: return
        viewModelScope.launch {
            mutableChatList.emit(ChatCacheState(chats + pendingSendMessage.filter { it.starId == currentChatId }.sortedBy { it.date }))
        }
    }

    /** Takes the room's detail from the loaded rooms. */
    fun setupChatRoom(chatRooms: List<ChatRoomDto>) {
        // Uses the first room with a matching starId. isStar comes from the login repository of
        // deleteChatUseCase.
        val room = chatRooms.firstOrNull { it.starId == currentChatId } ?: return
        viewModelScope.launch {
            mutableChatRoomState.emit(room.toChatRoomDetail(deleteChatUseCase.loginRepository.isStar))
        }
    }

    /**
     * Copies the DTO's fields one for one and adds isStar.
     */
    private fun ChatRoomDto.toChatRoomDetail(isStar: Boolean) = ChatRoomDetail(
        starId = starId,
        chatRoomName = chatRoomName,
        pushEnabled = pushEnabled,
        starNick = starNick,
        starName = starName,
        starAdminName = starAdminName,
        isStar = isStar,
        isTranslationEnabled = isTranslationEnabled,
        translationLanguageCode = translationLanguageCode,
        databaseId = databaseId,
    )

    /**
     * Replaces the shown room detail (a new name, push flag or translation), and the room in ChatManager's list,
     * which the home list and the live chat read and which maps back into this state.
     */
    fun updateCurrentChat(update: (ChatRoomDetail) -> ChatRoomDetail) {
        // The update is applied to the value current when the coroutine runs. ChatManager's room
        // is rewritten only if its list holds the same starId, and only the name, push and
        // translation fields are copied back.
        viewModelScope.launch {
            val detail = update(mutableChatRoomState.value)
            mutableChatRoomState.emit(detail)
            chatManager.chatRoomListFlow.value.firstOrNull { it.starId == detail.starId }?.let { room ->
                chatManager.updateChatRoom(viewModelScope, room.starId, room.copy(
                    chatRoomName = detail.chatRoomName,
                    pushEnabled = detail.pushEnabled,
                    isTranslationEnabled = detail.isTranslationEnabled,
                    translationLanguageCode = detail.translationLanguageCode,
                ))
            }
        }
    }

    /**
     * No room check is made here, because setupLiveChat has already filtered by room.
     */
    private suspend fun setupLiveChatBody(messages: List<ChatMessageBase>, pendingSendMessage: List<ChatMessageBase>) {
        mutableMediaUploadState.emit(LiveChatListState(messages + pendingSendMessage))
    }

    /**
     * loading goes true before the request and back to false on both the error and success paths.
     * The target language is read from chatRoomState at call time.
     */
    private suspend fun translateMessageBody(originalText: String, messageId: String) {
        loading.emit(true)
        translateMessageUseCase(originalText, chatRoomState.value.translationLanguageCode, messageId)
            .flowOn(Dispatchers.IO)
            .catch { e ->
                loading.emit(false)
                handleError(e)
            }
            .collect { result ->
                loading.emit(false)
                // The result carries its own messageId, which is used to find the message to
                // update.
                chatManager.applyTranslation(viewModelScope, currentChatId, result.translationMap, result.messageId)
            }
    }

    /**
     * Turns the room's translation on (into targetLanguage) or off; isPremium is whether
     * translation is enabled.
     */
    private suspend fun updateTranslationBody(targetLanguage: String?, isPremium: Boolean) {
        // Once the server flow emits, the local detail follows. A null targetLanguage keeps the
        // previous code. Example: code "en" with updateTranslation(null, false) gives translation
        // off and "en" kept.
        chatRoomUseCase.chatRoomRepository.updateChatRoomTranslation(currentChatId, isPremium, targetLanguage)
            .flowOn(Dispatchers.IO)
            .catch { handleError(it) }
            .collect {
                updateCurrentChat {
                    it.copy(isTranslationEnabled = isPremium, translationLanguageCode = targetLanguage ?: it.translationLanguageCode)
                }
            }
    }

    /**
     * Hands the paths to the uploadImagesBody extension on viewModelScope, together with this
     * ViewModel.
     */
    private suspend fun uploadImagesBody(filePaths: List<String>) {
        viewModelScope.uploadImagesBody(this, filePaths)
    }

    /** Compresses the video, uploads it with its thumbnail and sends it, through the upload steps (uploadVideoBlock). */
    private suspend fun uploadVideoBody(uri: Uri) {
        // Progress is shown as UploadInProgress(0, false, 1) before compression starts.
        // uploadVideoBlock then receives this ViewModel.
        mutableUploadStateFlow.emit(UploadInProgress(0, false, 1))
        uploadVideoBlock(this, uri)
    }
}
