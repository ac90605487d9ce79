package com.mimeza.fromm.star.ui.chat.livechat

import event.ChatEvent
import event.ChatEventBack
import event.ChatEventEdit
import event.ChatEventSend
import event.ChatEventShare
import uploadstate.ChatUiState as UploadChatUiState

internal fun collectChatEvents(fragment: LiveChatFragment, event: ChatEvent) {
    when (event) {
        ChatEventBack -> {
            fragment.scrollToLatest()
        }
        is ChatEventSend -> {
            // A send goes to translation first, with the event's language.
            fragment.viewModel.translateMessage(event.text, event.language)
        }
        is ChatEventEdit -> {
            fragment.viewModel.sendChat(event.text, event.forceSend)
            // The input is cleared only after sendChat has received the text.
            fragment.binding.chatInput.messageInput.setText("")
        }
        is ChatEventShare -> {
            // An open media upload is closed and media controls hidden before the picker opens.
            if (fragment.viewModel.uploadStateFlow.value is UploadChatUiState)
                fragment.viewModel.closeMediaUpload()
            fragment.hideMediaControls()
            fragment.sendHelper.openImagePicker(fragment.requireContext(), event.imageOnly)
        }
    }
}
