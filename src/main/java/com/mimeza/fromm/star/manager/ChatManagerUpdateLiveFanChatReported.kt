/*
 * Replaces a reported fan's text message in the live chat list with a deleted-message placeholder
 * that keeps its id, name, time and profile number, then emits the new list.
 */
package com.mimeza.fromm.star.manager

import app.chat.model3.DeletedFanMessage
import app.chat.model3.ReceivedTextMessage
import text.ResourceText

/**
 * ReceivedTextMessage → DeletedFanMessage 로 in-place 치환 (신고된 팬 메시지 숨김 처리).
 */
internal suspend fun ChatManager.updateLiveFanChatReported(starId: String, chatId: String) {
    val currentChats = liveChatItems.value
    // Acts only when the live list belongs to this star, judged by its first item, so an empty
    // list returns here.
    if (currentChats.firstOrNull()?.starId != starId) {
        return
    }

    val chats = currentChats.toMutableList()
    var index = chats.indexOfLast { it.id == chatId }
    if (index < 0) {
        return
    }
    val item = chats[index]
    if (item is ReceivedTextMessage) {
        val deletedMessage = DeletedFanMessage(
            item.id,
            item.name,
            ResourceText(2132017407),
            item.time,
            item.profileRandomNumber,
            starId
        )
        chats[index] = deletedMessage
        liveChatItems.emit(chats)
    }
}
