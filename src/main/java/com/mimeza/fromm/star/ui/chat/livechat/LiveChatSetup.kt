package com.mimeza.fromm.star.ui.chat.livechat

import app.chat.model3.ChatRoomDetail

/**
 * 채팅 정보가 바뀌면 현재 수신된 메시지 목록과 함께 라이브 채팅을 설정
 */
internal fun collectChatPair(
    fragment: LiveChatFragment,
    it: Pair<String, ChatRoomDetail>
) {
    // Pairs the new chat info with a snapshot of the live messages.
    fragment.viewModel.setupLiveChat(it, fragment.chatManager.liveMessages.value.values.toList())
}
