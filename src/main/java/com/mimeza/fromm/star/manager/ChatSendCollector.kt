/*
 * Handles each send result in two steps. It passes the sent message, keyed by its starId, to the
 * ChatManager's sendChatRequest. Then it emits a SendMessageEvent built from the message id and
 * from the type and nick flag of the send settings given at construction.
 */
package com.mimeza.fromm.star.manager

import com.mimeza.fromm.domain.star.usecase.usecase.SendChatParam
import com.mimeza.fromm.domain.star.usecase.usecase.SendChatResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 메시지 전송 Flow Collector
 */
class ChatSendCollector(
    val chatManager: ChatManager,
    val sendConfig: SendChatParam,
) : FlowCollector<SendChatResult> {
    override suspend fun emit(value: SendChatResult) = sendChat(value)

    suspend fun sendChat(result: SendChatResult) {
        val failMessage = mapOf(result.message.starId to listOf(result.message))
        // This map has no entries; its List<Nothing> value type lets the empty map fit the list
        // type that sendChatRequest takes.
        val expired = emptyMap<String, List<Nothing>>()
        val needNotMoved = listOf(result.message.starId)

        chatManager.sendChatRequest(failMessage, expired, needNotMoved)
        chatManager.channelActions.emit(
            SendMessageEvent(
                messageId = result.message.id,
                chatType = sendConfig.type,
                hasNick = sendConfig.hasNick,
            )
        )
    }
}
