/*
 * On each repository emission, finds the room whose starId equals currentChatId and emits its
 * detail built with isStar; if no room matches, nothing is emitted.
 */
package com.mimeza.fromm.star.ui.chat

import app.chat.model2.ChatRoomDto
import kotlinx.coroutines.flow.collectLatest

private suspend fun ChatViewModel.setupChatRoom(
    chatRooms: List<ChatRoomDto>
) {
    chatRoomRepository.observe().collectLatest { result ->
        chatRooms.firstOrNull { it.starId == currentChatId }?.let {
            mutableChatRoomState.emit(database.toChatRoomDetail(it, result.isStar))
        }
    }
}
