/*
 * Room entity that stores one chat message per row in the star_chat table. Each row is keyed by
 * its string id and linked to a star and a user.
 */
package com.mimeza.fromm.data.datasource.db.entity.arti

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Most flags and text fields are nullable. The Long timestamps are not, so every row must supply
 * deletedAt, existReplyAt and reportedAt, plus runningTime.
 */
@Entity(tableName = "star_chat")
data class StarChatEntity(
    @PrimaryKey
    val id: String,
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
    val runningTime:Long,
    val existReply: Boolean,
    val existReplyAt: Long,
    val reported: Boolean?,
    val reportedAt: Long,
    val blocked: Boolean?,
    val fanNick: String?,
    val translatedMessages: Map<String, String>?,
    val hasNick: Boolean?,
)
