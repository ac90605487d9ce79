/*
 * Holds one chat room list row: last message, unread count and star flags.
 */
package app.chat.model3

import java.util.Date
import text.DisplayText

/**
 * messageTime may be null, but lastReadAt must always be given.
 */
data class ChatRoom(
    val id: String,
    val profileUrl: String,
    val name: String,
    val starAdminName : String,
    val message: DisplayText,
    val messageTime: Date?,
    val newMessage: Int,
    val lastReadAt: Date,
    val isStar: Boolean,
    val isLastMessageHasNick: Boolean,
) {
}
