package com.mimeza.fromm.domain.star.usecase.usecase

import app.chat.model2.ChatDto

/**
 * 채팅 메시지 전송 결과.
 */
data class SendChatResult(
    val message: ChatDto,
)
