/*
 * Removes a message's sending copy, by id, from the manager's in-flight map and republishes the
 * map.
 */
package com.mimeza.fromm.star.manager

import app.chat.model3.ChatMessageBase

suspend fun cancelChatSendMessage(sendMessage: ChatMessageBase, manager: ChatManager) {
    val copySended = sendMessage.copySending()
    val map = manager.sendingMessages.value.toMutableMap()
    map.remove(copySended.id)
    manager.sendingMessages.emit(map)
}
