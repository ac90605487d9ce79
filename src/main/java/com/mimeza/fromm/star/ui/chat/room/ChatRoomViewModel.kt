/*
 * Turns chat-room UI callbacks into events on three hot streams (navigation, in-screen chat
 * actions and popups), plus a state flow for whether the input box holds a query. Each handler
 * launches a coroutine in viewModelScope and emits there, so callers never suspend, and pending
 * emits are cancelled when the ViewModel is cleared. The screen is expected to collect the public
 * flows. The shared flows have no replay, so an event emitted while nothing collects is lost.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.lifecycle.viewModelScope
import app.chat.model3.Reply
import app.chat.model3.SendImageMessage
import app.chat.model3.SendVideoMessage
import chatevent.ChatEvent
import chatevent.ChatNavigationEvent
import chatevent.ChatPopupEvent
import chatevent.CopyMessage
import chatevent.ImageClicked
import chatevent.MediaPickRequest
import chatevent.MediaSendRequest
import chatevent.OpenStarChatEvent
import chatevent.OpenVideoEvent
import chatevent.ScrollDownClicked
import chatevent.SendMessageRequest
import chatevent.UploadingState
import com.mimeza.fromm.core.async.emitIfChanged
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uploadstate.EmptySearchState
import uploadstate.SearchQuery
import uploadstate.SearchState

class ChatRoomViewModel : CommonUiViewModel() {
  /**
   * A default MutableSharedFlow has no buffer, so emit suspends until every active collector takes
   * the event, which is why each handler emits inside launch.
   */
  private val chatNavigationEvents = MutableSharedFlow<ChatNavigationEvent>()
  val navigationFlow = chatNavigationEvents.asSharedFlow()

  private val chatActions = MutableSharedFlow<ChatEvent>()
  val chatActionFlow = chatActions.asSharedFlow()

  private val uploadEvents = MutableSharedFlow<ChatPopupEvent>()
  val uploadEventFlow = uploadEvents.asSharedFlow()

  /**
   * Starts as EmptySearchState; as a StateFlow it keeps only the latest value and hands it to each
   * new collector.
   */
  private val inputText = MutableStateFlow<SearchState>(EmptySearchState)
  val inputTextFlow = inputText.asStateFlow()

  fun backButtonClicked() {
    viewModelScope.launch { chatNavigationEvents.emit(ChatNavigationEvent.Back) }
  }

  fun settingsButtonClicked() {
    viewModelScope.launch { chatNavigationEvents.emit(ChatNavigationEvent.Settings) }
  }

  fun audioButtonClicked() {
    viewModelScope.launch { chatNavigationEvents.emit(ChatNavigationEvent.Audio) }
  }

  fun onLiveChatClick() {
    viewModelScope.launch { chatNavigationEvents.emit(ChatNavigationEvent.LiveChat) }
  }

  /**
   * While an upload is running, the click yields the UploadingState popup instead of opening the
   * picker; otherwise imageOnly is passed on to the pick request.
   */
  fun mediaUploadClicked(isUploading: Boolean, imageOnly: Boolean) {
    viewModelScope.launch {
      if (isUploading) {
        uploadEvents.emit(UploadingState)
      } else {
        chatActions.emit(MediaPickRequest(imageOnly = imageOnly))
      }
    }
  }

  fun onVideoClicked(item: SendVideoMessage) {
    viewModelScope.launch {
      chatNavigationEvents.emit(OpenVideoEvent(item.videoUrl, item.thumbnailUrl, item.runningTime.toInt()))
    }
  }

  fun onImageClicked(item: SendImageMessage) {
    viewModelScope.launch {
      chatNavigationEvents.emit(ImageClicked(item.imageUrl))
    }
  }

  fun onScrollDownClick() {
    viewModelScope.launch {
      chatActions.emit(ScrollDownClicked)
    }
  }

  fun textChanged(text: String) {
    viewModelScope.launch {
      // Blank input, including whitespace-only text such as "  ", maps to EmptySearchState, while
      // "hi" becomes SearchQuery("hi").
      inputText.emitIfChanged(
        if (text.isBlank()) EmptySearchState else SearchQuery(text)
      )
    }
  }

  fun sendButtonClicked(text: String, isLongClick: Boolean) {
    viewModelScope.launch {
      // Text containing "@@@" goes to the upload channel instead of being sent as a message.
      if (text.contains("@@@")) {
        uploadEvents.emit(MediaSendRequest)
      } else {
        chatActions.emit(SendMessageRequest(text, isLongClick))
      }
    }
  }

  fun onReplyClicked(item: Reply) {
    viewModelScope.launch {
      chatNavigationEvents.emit(OpenStarChatEvent(item.starChatId))
    }
  }

  /**
   * The copied text travels on the popup stream, the same one used for upload notices, not on the
   * chat action stream.
   */
  fun onMessageCopied(text: String) {
    viewModelScope.launch {
      uploadEvents.emit(CopyMessage(text))
    }
  }
}
