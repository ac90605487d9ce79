/*
 * Stores a translation map on one received text message in the live chat and emits the new list.
 * Nothing happens if the live chat belongs to another star, the id is absent, or the message is
 * not a ReceivedTextMessage.
 */
package com.mimeza.fromm.star.manager

import app.chat.model3.ReceivedTextMessage

internal suspend fun ChatManager.updateLiveChatTranslation(
    starId: String,
    translationMap: Map<String, String>,
    chatId: String
) {

    val (currentStarId, currentChatList) = liveChatFlow.value

    if (currentStarId != starId) return

    val newChatList = currentChatList.toMutableList()

    val index = newChatList.indexOfLast { it.id == chatId }

    if (index >= 0) {
        val targetChat = newChatList[index]
        if (targetChat is ReceivedTextMessage) {
            newChatList[index] =
                targetChat.copy(
                    translations = translationMap
                )
            liveChatFlow.emit(starId to newChatList)
        }
    }

}
