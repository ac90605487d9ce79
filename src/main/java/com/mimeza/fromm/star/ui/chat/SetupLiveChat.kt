/*
 * Appends pending outgoing messages after the live chat items, keeping their given order without
 * sorting, and emits the combined list as the media upload state.
 */
package com.mimeza.fromm.star.ui.chat

import chatmessage.ChatItem
import app.chat.model3.ChatMessageBase
import chatstate.ChatListState

private suspend fun ChatViewModel.setupLiveChat(
    liveChats: List<ChatItem>,
    pendingSendMessage : List<ChatMessageBase>,
) {
    val chatList = liveChats.toMutableList().apply {
        // 미디어 채팅 발송 중 데이터 삽입
        addAll(pendingSendMessage)

    }
    mutableMediaUploadState.emit(ChatListState(chatList))
}
