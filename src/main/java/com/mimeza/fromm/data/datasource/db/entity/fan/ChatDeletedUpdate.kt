package com.mimeza.fromm.data.datasource.db.entity.fan

/**
 * 채팅 삭제 업데이트 엔티티
 */
data class ChatDeletedUpdate(
    val id: String,
    val deleted: Boolean,
    val deletedAt: Long,
)
