/*
 * Routes chat screen events to fragment and view-model calls; an event that matches no branch is
 * ignored.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import event.ChatEventBack
import event.ChatEventEdit
import event.ChatEventSend
import event.ChatEventShare
import uploadstate.MediaUploadState

internal fun collectChatEvents(fragment: LiveChatFragment, event: Any) {
    when (event) {
        ChatEventBack -> {
            fragment.scrollToLatest()
        }
        is ChatEventSend -> {
            // The message's menu asks for its translation.
            fragment.chatViewModel.translateMessage(event.messageId, event.message)
        }
        is ChatEventEdit -> {
            fragment.chatViewModel.sendChat(event.text, event.isLongClick)
            // The field is cleared only after sendChat has taken the text from the event.
            fragment.binding.input.editChat.setText("")
        }
        is ChatEventShare -> {
            // A current MediaUploadState is closed before the picker opens; other states skip the
            // close.
            if (fragment.chatViewModel.uploadStateFlow.value is MediaUploadState)
                fragment.chatViewModel.onClickMediaUploadClose()
            fragment.hideMediaControls()
            fragment.sendHelper.openImagePicker(fragment.requireContext(), event.imageOnly)
        }
    }
}
