/*
 * Replaces the chat room whose starId matches with the given DTO and emits the new list. Unknown
 * stars are ignored.
 */
package com.mimeza.fromm.star.manager

import app.chat.model2.ChatRoomDto

internal suspend fun ChatManager.updateChatRoom(chatRoomDto: ChatRoomDto, starId: String) {

    val newList = chatRoomFlow.value.toMutableList()
    val index = newList.indexOfFirst { it.starId == starId }

    if (index < 0) return

    newList[index] = chatRoomDto
    chatRoomFlow.emit(newList)
}
