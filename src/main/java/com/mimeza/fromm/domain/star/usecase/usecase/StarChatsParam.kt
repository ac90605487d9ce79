package com.mimeza.fromm.domain.star.usecase.usecase

/**
 * 스타 채팅 파라미터.
 */
data class StarChatsParam(
    val isStar: Boolean,
    val ids: List<*>,
    val observeIndex: Int,
    val databaseId: Int,
)
