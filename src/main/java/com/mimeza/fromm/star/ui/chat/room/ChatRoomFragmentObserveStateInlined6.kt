/*
 * Handles each chat event collected by the fragment. A send request goes to the view model, a
 * scroll request jumps to the latest message, and a media pick request opens the picker; other
 * events are ignored.
 */
package com.mimeza.fromm.star.ui.chat.room

import chatevent.ChatEvent
import chatevent.MediaPickRequest
import chatevent.ScrollDownClicked
import chatevent.SendMessageRequest
import uploadstate.ChatUiState

/**
 * 채팅 이벤트 처리: 메시지 전송, 스크롤, 미디어 선택
 * @see ChatRoomFragment.observeState
 */
private class `ChatRoomFragmentObserveStateInlined6`(private val `$fragment`: ChatRoomFragment) :
    suspend (ChatEvent) -> Unit {
  override suspend fun invoke(`value`: ChatEvent) {
    when (`value`) {
      is SendMessageRequest -> {
        `$fragment`.chatViewModel.sendChat(`value`.text, `value`.isAnonymous)
        // The input is cleared only after its text has been handed to the view model.
        `$fragment`.binding!!.inputBinding.messageInput.setText("")
      }

      ScrollDownClicked -> `$fragment`.scrollToLatest()
      is MediaPickRequest -> {
        // Upload mode is closed only when its state is a ChatUiState, but the panel is hidden in
        // every case.
        if (`$fragment`.chatViewModel.uploadState.state.value is ChatUiState)
          `$fragment`.chatViewModel.closeMediaUpload()
        `$fragment`.hideMediaPanel()
        `$fragment`.audioController.openImagePicker(`$fragment`.requireContext(),
            `value`.allowVideo)
      }

      else -> {}
    }
  }
}
