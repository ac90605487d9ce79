/*
 * Immutable carrier for one chat message: author and type, content with optional thumbnail and
 * running time, deletion, reply, report and block flags with their timestamps, and optional
 * translations.
 */
package app.chat.model2

import java.util.Date

data class ChatDto(
    val id: String,
    val starId: String,
    val userId: String,
    val userType: String,
    val createdAt: Date,
    val type: String,
    val content: String,
    val thumbnail: String?,
    val deleted: Boolean,
    val deletedAt: Date?,
    val runningTime: Long,
    val code: String,
    val existReply: Boolean?,
    val existReplyAt: Date?,
    val reported: Boolean?,
    val reportedAt: Date?,
    val blocked: Boolean?,
    val starChatId: String?,
    val fanNick: String,
    val translatedMessages: Map<*, *>?,
    val hasNick: Boolean?
)
