/*
 * Marks one message as deleted in two lists: the live chat list, when that list belongs to starId,
 * and the star's list in chatsByStarState. Each update copies the list, replaces the last entry
 * with the matching id, and emits the copy.
 */
package com.mimeza.fromm.star.manager

import chatmodel.ChatItem
import app.chat.model3.ChatMessageBase
import app.chat.model3.DeletedFanMessage
import app.chat.model3.InfoSendMessage
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.Reply
import com.mimeza.fromm.R
import resource.ResourceText

internal suspend fun ChatManager.updateChatDeleted(message: ChatItem, starId: String) {

    val chatId = message.id

    // --- Live Chat ---
    val (currentStarId, currentChatList) = liveChatFlow.value

    if (currentStarId == starId) {
        val newChatList = currentChatList.toMutableList()
        // indexOfLast returns -1 when the id is absent, and then nothing is emitted.
        val updateTargetIndex = newChatList.indexOfLast { it.id == chatId }
        if (updateTargetIndex >= 0) {
            val targetChat = newChatList[updateTargetIndex]
            // Received text becomes a DeletedFanMessage with the deleted-fan text. Other
            // ChatMessageBase entries use copyDeleted, and InfoSendMessage or other types are left
            // unchanged.
            if (targetChat is ReceivedTextMessage) {
                newChatList[updateTargetIndex] = DeletedFanMessage(
                    id = targetChat.id,
                    time = targetChat.time,
                    name = targetChat.name,
                    starId = targetChat.starId,
                    profileRandomNumber = targetChat.profileRandomNumber,
                    contents = ResourceText(R.string.chat_deleted_fan_message)
                )
                liveChatFlow.emit(starId to newChatList)
            } else if (targetChat is ChatMessageBase && targetChat !is InfoSendMessage) {
                newChatList[updateTargetIndex] = targetChat.copyDeleted()
                liveChatFlow.emit(starId to newChatList)
            }
        }
    }

    // --- Chats By Star ---
        if (message is Reply) return
        // Reply items, and stars with no entry in chatsByStarState, skip this second update.
        val chatList = chatsByStarState.value[starId] ?: return
        val updateTargetIndex = chatList.indexOfLast { it.id == chatId }

        if (updateTargetIndex >= 0) {
            val targetChat = chatList[updateTargetIndex]
            val newChatList = chatList.toMutableList()
            newChatList[updateTargetIndex] = targetChat.copyDeleted()

            // Update List
            val newMap = chatsByStarState.value.toMutableMap()
            newMap[starId] = newChatList
            chatsByStarFlow.emit(newMap)
        }

}
