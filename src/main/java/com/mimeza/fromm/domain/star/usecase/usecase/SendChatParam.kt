package com.mimeza.fromm.domain.star.usecase.usecase

/**
 * 채팅 메시지 전송 파라미터.
 */
data class SendChatParam(
    val type: String,
    val content: String,
    val thumbnail: String,
    val code: String,
    val runningTime: Long,
    val hasNick: Boolean,
)
