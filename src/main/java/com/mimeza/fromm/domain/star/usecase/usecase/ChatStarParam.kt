package com.mimeza.fromm.domain.star.usecase.usecase

/**
 * 채팅 스타 파라미터.
 */
data class ChatStarParam(
    val starId: String,
    val name: String,
)
