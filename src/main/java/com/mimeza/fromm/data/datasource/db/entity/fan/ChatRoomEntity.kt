/*
 * Room entity for the chat_room table, with one row per star keyed by starId.
 */
package com.mimeza.fromm.data.datasource.db.entity.fan

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "chat_room",
)
/**
 * These Kotlin defaults apply only when objects are built in code, not as column defaults in the
 * schema.
 */
data class ChatRoomEntity(
    @PrimaryKey
    val starId: String,
    val lastReadMessageCreatedAt: Long,
    val lastCheckDeletedMessage: Long,
    val isTranslationEnabled: Boolean = false,
    val translationLanguageCode: String = "ko",
)
