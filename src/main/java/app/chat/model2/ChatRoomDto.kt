/*
 * Immutable snapshot of one star's chat room: display names and images, nullable join, read and
 * deletion-check timestamps, push and translation settings, and an integer database id.
 */
package app.chat.model2

import java.util.Date

data class ChatRoomDto(
    val starId: String,
    val chatRoomName: String,
    val lastJoinedAt: Date?,
    val starName: String,
    val starNick: String,
    val starAdminName: String,
    val lastReadMessageCreatedAt: Date?,
    val lastCheckDeletedMessageCreatedAt: Date?,
    val starImageUrl: String,
    val starProfileUrl: String,
    val starProfileUrlThumbnail: String,
    val pushEnabled: Boolean,
    val isTranslationEnabled: Boolean,
    val translationLanguageCode: String,
    val databaseId: Int
)
