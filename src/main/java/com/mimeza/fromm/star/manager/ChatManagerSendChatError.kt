/*
 * Handles a failed send by updating the message map read from sendStore and emitting it through
 * sendMessages.
 */
package com.mimeza.fromm.star.manager

import com.mimeza.fromm.core.network.ApiException
import com.mimeza.fromm.domain.star.usecase.usecase.SendChatParam
import app.chat.model3.ChatMessageBase

internal suspend fun ChatManager.onSendChatError(
    e: Throwable,
    sendMessage: ChatMessageBase,
    param: SendChatParam
) {
    e.printStackTrace()
    val message = sendMessage.copyError()
    val m = sendStore.messages.value.toMutableMap()
    // A code that is no longer in the map means nothing is emitted.
    if (!m.containsKey(param.code)) return
    when (e) {
        is ApiException ->
            if (e.code == 6101L) {
                m.remove(param.code)
                sendMessages.emit(m)
                sendEvents.emit(MessageRemoved)
            } else {
                m[param.code] = message
                sendMessages.emit(m)
            }
        else -> {
            m[param.code] = message
            sendMessages.emit(m)
        }
    }
}
