/*
 * Backs a live chat screen by turning UI callbacks into events on three shared flows (media,
 * message and UI) and keeping the input box state in textState. setData must be called to load the
 * room: it shows loading, follows the star flag from the use case, and starts the live chat
 * through ChatManager for the room matching starId. The event flows have no replay, so an event
 * emitted while nothing collects is dropped, and emit suspends until current collectors take it.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.async.emitIfChanged
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.domain.star.usecase.usecase.GetIsStarUseCase
import com.mimeza.fromm.star.manager.ChatManager
import event.ButtonEvent
import event.ChatEventBack
import event.ChatEventEdit
import event.ChatEventSend
import event.ChatEventShare
import event.ChatNavEventOpenUrl
import event.ChatNavEventOpenVideo
import event.CommandEvent
import event.InformationClickEvent
import event.MessageCopyEvent
import event.MessageReportEvent
import event.UploadStartedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.SendImageMessage
import app.chat.model3.SendVideoMessage
import uistate.ChatUiState
import uistate.ChatUiStateLoaded
import uistate.ChatUiStateNone

/**
 * 라이브 채팅 뷰모델
 */
class LiveChatViewModel(
    private val useCase: GetIsStarUseCase,
    private val chatManager: ChatManager
) : CommonUiViewModel() {

    /**
     * 미디어 이벤트 (UI에서 사용)
     */
    private val mMediaEvents = MutableSharedFlow<Any>()
    val mediaEvents = mMediaEvents.asSharedFlow()

    /**
     * Holds ChatUiStateNone for blank input and ChatUiStateLoaded with the text otherwise, as set
     * by textChanged.
     */
    val textState = MutableStateFlow<ChatUiState>(ChatUiStateNone)
    val textStateFlow = textState.asStateFlow()

    /**
     * 메시지 이벤트
     */
    private val mMessageEvents = MutableSharedFlow<Any>()
    val messageEvents = mMessageEvents.asSharedFlow()

    /**
     * 메시지 이벤트 (UI에서 사용)
     */
    private val mUiEvents2 = MutableSharedFlow<Any>()
    val uiEvents2 = mUiEvents2.asSharedFlow()

    fun setData(starId: String) {
        // 1. 로딩 설정하고
        // 2. 스타 여부를 구독한다.
        // 3. 해당 채팅방에 참여한다.
        viewModelScope.launch {
            loading.emit(true)
            // is star
            useCase().flowOn(Dispatchers.IO).collectLatest { isStar ->
                launch {
                    delay(1000)
                    loading.emit(false)
                }
                // Reads only the current room list snapshot; if no room has this starId yet, the
                // chat is not started and nothing retries until the star flow emits again.
                val chatRooms = chatManager.chatRoomListFlow.value
                val chatRoom = chatRooms.find { it.starId == starId } ?: return@collectLatest
                chatManager.startLiveChat(viewModelScope, isStar, starId, chatRoom)
            }
        }
    }

    fun audioButtonClicked() {
        viewModelScope.launch {
            mMediaEvents.emit(ButtonEvent.Audio)
        }
    }

    fun downButtonClicked() {
        viewModelScope.launch {
            mMediaEvents.emit(ButtonEvent.Down)
        }
    }

    /**
     * An upload in progress goes to the UI flow as UploadStartedEvent; otherwise a share request
     * carrying imageOnly goes to the message flow.
     */
    fun mediaUploadClicked(isUploading: Boolean, imageOnly: Boolean) {
        viewModelScope.launch {
            if (isUploading) {
                mUiEvents2.emit(UploadStartedEvent)
            } else {
                mMessageEvents.emit(ChatEventShare(imageOnly))
            }
        }
    }

    fun onImageClicked(item: SendImageMessage) {
        viewModelScope.launch {
            mMediaEvents.emit(ChatNavEventOpenUrl(item.imageUrl))
        }
    }

    fun onInformationClicked() {
        viewModelScope.launch {
            mUiEvents2.emit(InformationClickEvent)
        }
    }

    fun onMessageCopyClicked(text: String) {
        viewModelScope.launch {
            mUiEvents2.emit(MessageCopyEvent(text))
        }
    }

    fun onMessageReportClicked(item: ReceivedTextMessage) {
        viewModelScope.launch {
            mUiEvents2.emit(MessageReportEvent(item))
        }
    }

    fun onScrollDownClick() {
        viewModelScope.launch {
            mMessageEvents.emit(ChatEventBack)
        }
    }

    fun onTranslateClicked(item: ReceivedTextMessage) {
        viewModelScope.launch {
            val messageId = item.id
            val message = item.message
            mMessageEvents.emit(ChatEventSend(messageId, message))
        }
    }

    fun onVideoClicked(item: SendVideoMessage) {
        viewModelScope.launch {
            val videoUrl = item.videoUrl
            val thumbnailUrl = item.thumbnailUrl
            val runningTime = item.runningTime.toInt()
            mMediaEvents.emit(ChatNavEventOpenVideo(videoUrl, thumbnailUrl, runningTime))
        }
    }

    fun sendButtonClicked(text: String, isLongClick: Boolean) {
        viewModelScope.launch {
            // Any text holding "@@@" anywhere, such as "hi @@@x", becomes CommandEvent and is not
            // passed on as ChatEventEdit.
            if (text.contains("@@@")) {
                mUiEvents2.emit(CommandEvent)
            } else {
                mMessageEvents.emit(ChatEventEdit(text, isLongClick))
            }
        }
    }

    fun textChanged(text: String) {
        viewModelScope.launch {
            val uiState = ChatUiStateLoaded(text)
            // Whitespace-only text like "  " counts as blank and maps to ChatUiStateNone rather
            // than a loaded state.
            val newValue = if (text.isBlank()) ChatUiStateNone else uiState
            textState.emitIfChanged(newValue)
        }
    }
}
