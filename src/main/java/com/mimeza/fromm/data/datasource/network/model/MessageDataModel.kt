/*
 * Describes a chat message received from the network; Moshi has no built-in Date adapter, so one
 * must be registered for its Date fields.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MessageDataModel(
    val id: String,
    val userId: String,
    val hostChatRoomId: String,
    val userType: String,
    val type: String,
    val content: String,
    val thumbnail: String?,
    val code: String?,
    val runningTime: Long?,
    val createdAt: Date,
    val updatedAt: Date,
    val hasNick: Boolean?,
    val deleted: Boolean?,
    val deletedAt: Date?,
    val reported: Boolean?,
    val reportedAt: Date?,
    val existReply: Boolean?,
    val existReplyAt: Date?,
)
