package com.mimeza.fromm.star.ui.chat

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.framework.h_2
import chatmodel.ChatItem
import app.chat.model3.ChatMessageBase
import app.chat.model3.ChatRoomDetail
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.SendAudio
import app.chat.model3.SendTextMessage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.core.platform.media.ImageCompressor
import com.mimeza.fromm.core.platform.media.VideoCompressor
import com.mimeza.fromm.domain.star.usecase.usecase.ChatRepositoryHolder
import com.mimeza.fromm.domain.star.usecase.usecase.ChatRoomUseCaseDependencies
import com.mimeza.fromm.domain.star.usecase.usecase.GetUserIdUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.StarChatUseCaseDependencies
import com.mimeza.fromm.domain.star.usecase.usecase.UploadUseCase
import com.mimeza.fromm.star.manager.AudioPlayer
import com.mimeza.fromm.star.manager.ChatManager
import com.mimeza.fromm.star.model.ChatMessage.SendAudio.PlayingState
import com.mimeza.fromm.star.model.ChatMessage.UserType
import filestate.FileListState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pendingstate.PendingMessagesState
import signing.SignedUrlConfig
import uploadstate.ChatCacheState
import uploadstate.Idle
import uploadstate.UploadCancelled
import uploadstate.UploadCompleted
import uploadstate.UploadInProgress

class ChatViewModel(
    private val database: h_2,
    private val sqlDatabase: h_2,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val uploadUseCase: UploadUseCase,
    private val starChatUseCaseDependencies: StarChatUseCaseDependencies,
    private val chatDependencies: StarChatUseCaseDependencies,
    private val chatManager: ChatManager,
    private val imageManager: ImageCompressor,
    private val videoCompressor: VideoCompressor,
    private val audioManager: AudioPlayer,
    private val chatRoomUseCaseDependencies: ChatRoomUseCaseDependencies,
    private val chatRepositoryHolder: ChatRepositoryHolder
) : CommonUiViewModel() {
    fun loadMore() {
        // isLoadingMore is also set before the call below, so a second tap arriving before onStart
        // runs is still rejected; only onFinished clears it.
        if (isLoadingMore) return
        // Paging needs the oldest loaded message as its anchor, so nothing is requested while the
        // list is not a ChatCacheState or is empty.
        val firstMessage = (chatList.value as? ChatCacheState)?.messages?.firstOrNull() ?: return
        // Paging stops once the oldest message is a star-only text message.
        if (firstMessage is SendTextMessage && firstMessage.userType == UserType.STAR_ONLY) return

        val chatRoomId = chatRoomState.value.starId
        isLoadingMore = true
        // Older chats are requested relative to the oldest message's date; errors reach
        // handleError only after the flag is cleared and loading(false) is emitted.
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

    internal val mutableChatList = MutableStateFlow<Any>(ChatCacheState(emptyList()))
    val chatList: StateFlow<Any> = mutableChatList.asStateFlow()

    internal val mutablePendingMessages = MutableStateFlow<Any>(PendingMessagesState(emptyList()))
    val pendingMessages: StateFlow<Any> = mutablePendingMessages.asStateFlow()

    internal val mutableChatRoomState = MutableStateFlow(ChatRoomDetail())
    val chatRoomState: StateFlow<ChatRoomDetail> = mutableChatRoomState.asStateFlow()

    internal val mutableMediaUploadState = MutableStateFlow<Any>(FileListState(emptyList()))
    val mediaUploadState: StateFlow<Any> = mutableMediaUploadState.asStateFlow()

    private var isLoadingMore: Boolean = false

    /**
     * Without replay, loading events emitted while nothing collects are dropped.
     */
    internal val loadingEvents = MutableSharedFlow<Boolean>()
    val loadingEventsFlow: SharedFlow<Boolean> = loadingEvents.asSharedFlow()

    private var uploadJob: Job? = null
    val sendingState: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()
    val sendingEvents: SharedFlow<Boolean> = MutableSharedFlow<Boolean>().asSharedFlow()

    fun onClickMediaUploadCancel() {
        viewModelScope.launch {
            // Cancel only applies while an upload is in progress; other states are ignored.
            val current = mutableUploadStateFlow.value as? UploadInProgress ?: return@launch

            // A cancellable upload has its job cancelled and shows UploadCancelled for 2 seconds
            // before returning to Idle. Otherwise only the video compression is cancelled and the
            // state is left unchanged.
            if (current.cancellable) {
                uploadJob?.cancel()
                uploadJob = null

                viewModelScope.launch {
                    mutableUploadStateFlow.emit(UploadCancelled)
                    delay(2000)
                    mutableUploadStateFlow.emit(Idle)
                }
            } else {
                videoCompressor.cancel()
            }
        }
    }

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

    fun onMessageDeleted(chatItem: ChatItem?) {
        viewModelScope.launch {
            handleMessageDeletedBody(chatItem)
        }
    }

    private var currentChatId = ""
    internal val mutableUploadStateFlow = MutableStateFlow<Any>(Idle)
    val uploadStateFlow: StateFlow<Any> = mutableUploadStateFlow.asStateFlow()

    internal val uiEvents = MutableSharedFlow<Any>()
    val uiEventFlow: SharedFlow<Any> = uiEvents.asSharedFlow()

    var currentAudio: SendAudio? = null

    fun pauseAudio(message: SendAudio?, isInput: Boolean) {
        // With no message given, the last played audio is paused; nothing happens if that audio is
        // not the one playing now.
        val chat = message ?: currentAudio ?: return
        if (audioManager.isPlayingUrl(chat.url)) {
            chatManager.updatePlayingState(viewModelScope, chat, PlayingState.PAUSE, isInput)
            audioManager.mediaPlayer?.pause()
        }
    }

    fun playAudio(message: SendAudio, position: Long, isInput: Boolean) {
        val audio = currentAudio
        // The previous audio is stopped and marked paused before currentAudio is replaced, because
        // currentAudio!! below must still refer to the old message.
        if (audio != null && audioManager.isPlayingUrl(audio.url)) {
            audioManager.stop()
            chatManager.updatePlayingState(viewModelScope, currentAudio!!, PlayingState.PAUSE, isInput)
        }
        currentAudio = message
        val url = message.url
        val uri = Uri.parse(url)

        // Append the signed-URL parameters required to access the audio file
        val signedUri = uri.buildUpon()
            .appendQueryParameter("Policy", SignedUrlConfig.policy)
            .appendQueryParameter("Signature", SignedUrlConfig.signature)
            .appendQueryParameter("Key-Pair-Id", SignedUrlConfig.keyPairId)
            .build()
        // Playback starts at the given position; the callbacks report the message and isInput so
        // its playing state can be updated.
        audioManager.play(
            song = signedUri, prepareAt = position, onStart = {
                playAudioStarted(message, isInput)
            }, onError = {
                playAudioFailed(message, isInput)
            }, onCompletion = {
                playAudioFinished()
            })
    }

    fun sendChat(text: String, isPremium: Boolean) {
        viewModelScope.launch {
            sendChatBody(text, isPremium)
        }
    }

    fun setupLiveChat(
        chats: Pair<String, List<ChatMessageBase>>,
        pendingSendMessage: List<ChatMessageBase>
    ) {
        val (chatId, messages) = chats
        // Updates for any chat other than the current one are dropped.
        if (chatId != currentChatId) return

        viewModelScope.launch {
            setupLiveChatBody(messages, pendingSendMessage)
        }
    }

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

    fun uploadImages(filePaths: List<String>) {
        // Starting a new image upload cancels the previous one, so at most one image upload job
        // runs.
        uploadJob?.cancel()
        uploadJob = viewModelScope.launch {
            uploadImagesBody(filePaths)
        }
    }

    fun uploadVideo(uri: Uri) {
        // Each video upload is recorded in Crashlytics as a non-fatal report that includes the
        // uri.
        FirebaseCrashlytics.getInstance().recordException(Throwable("UploadVideo : uri = $uri"))
        viewModelScope.launch {
            uploadVideoBody(uri)
        }
    }

    internal fun handleUploadStateCompleted(size: Int) {
        viewModelScope.launch {
            // The completed state is shown for 2 seconds, then reset to Idle.
            mutableUploadStateFlow.emit(UploadCompleted(size))
            delay(2000)
            mutableUploadStateFlow.emit(Idle)
        }
    }

}
