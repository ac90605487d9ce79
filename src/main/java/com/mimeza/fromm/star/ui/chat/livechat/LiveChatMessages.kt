package com.mimeza.fromm.star.ui.chat.livechat

import model.ChatMessage

/**
 * 메시지 목록이 바뀌면 현재 채팅 정보와 함께 라이브 채팅을 설정
 */
internal fun collectChatMessages(
    fragment: LiveChatFragment,
    it: Map<Long, ChatMessage>) {
    // Pairs the new messages with the chat info chatManager holds now.
    fragment.viewModel.setupLiveChat(fragment.chatManager.chatInfo.value, it.values.toList())
}
