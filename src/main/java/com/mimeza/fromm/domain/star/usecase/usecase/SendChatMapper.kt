/*
 * Turns the reply to a sent chat message into a ChatDto and wraps it in a SendChatResult. Fields
 * the reply does not carry come from the SendChatParam used for the send. One result is emitted
 * downstream per reply.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import app.chat.model2.ChatDto
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatMessageModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector<ChatMessageModel> → SendChatResult 매퍼.
 *
 * ChatMessageModel의 필드를 ChatDto로 매핑하고,
 * param의 로컬 값(hasNick, code, runningTime 등)을 보완합니다.
 */
class SendChatMapper(
    private val flow: FlowCollector<SendChatResult>,
    private val param: SendChatParam,
) : FlowCollector<ChatMessageModel> {
    override suspend fun emit(value: ChatMessageModel) {
        // starId is copied from the reply's userId. A null type falls back to the param's type,
        // and null deleted, reported and blocked values become false. runningTime, code and
        // hasNick always come from the param.
        val message = ChatDto(
            id = value.id,
            starId = value.userId,
            userId = value.userId,
            userType = value.userType,
            createdAt = value.createdAt,
            type = value.type ?: param.type,
            content = value.content,
            thumbnail = value.thumbnail,
            deleted = value.deleted ?: false,
            null,
            runningTime = param.runningTime,
            code = param.code,
            existReply = false,
            null,
            reported = value.reported ?: false,
            null,
            blocked = value.blocked ?: false,
            null,
            "",
            null,
            hasNick = param.hasNick,
        )
        flow.emit(SendChatResult(message))
    }
}
