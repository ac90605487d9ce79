/*
 * Room entity for the chat table, with one row per message keyed by its id, holding sender,
 * content, deletion state and translation text.
 */
package com.mimeza.fromm.data.datasource.db.entity.fan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "chat",
)
/**
 * Only hidden declares a column default, 0, which Room reads back as false.
 */
data class ChatEntity(
    @PrimaryKey
    val id: String,
    val historyId: String,
    val starId: String,
    val userId: String,
    val userType: String?,
    val createdAt: Long,
    val type: String?,
    val content: String?,
    val thumbnail: String?,
    val deleted: Boolean?,
    val deletedAt: Long,
    val starChatId: String?,
    val code: String?,
    val runningTime: Long,
    val translationCode: String,
    val translatedMessage: String,
    val hasNick: Boolean?,
    val isBestFriend: Boolean?,
    @ColumnInfo(defaultValue = "0")
    val hidden: Boolean,
)
