/*
 * Room entity in the chat_room table that keeps one row per starId, holding that star's read
 * markers and translation settings.
 */
package com.mimeza.fromm.data.datasource.db.entity.arti

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * New rows default to translation off, with the language code "ko".
 */
@Entity(tableName = "chat_room")
data class StarChatRoomEntity(
    @PrimaryKey
    val starId: String,
    val lastReadMessageCreatedAt: Long,
    val lastCheckDeletedMessage: Long,
    val isTranslationEnabled: Boolean = false,
    val translationLanguageCode: String = "ko"
)
