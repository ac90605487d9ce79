/*
 * Publishes a sending copy under the message's id in sendMessages, then resends that copy.
 */
package com.mimeza.fromm.star.manager

import app.chat.model3.ChatMessageBase

suspend fun ChatManager.retryChat(sendMessage: ChatMessageBase) {
    val copyMessage = sendMessage.copySending()
    sendMessages.value.toMutableMap().apply {
        put(sendMessage.getId(), copyMessage)
        sendMessages.emit(this)
    }
    retrySend(copyMessage)
}
