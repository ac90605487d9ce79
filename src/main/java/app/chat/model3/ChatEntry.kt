/*
 * Subclasses pass their time in as the date, and the reply fields are fixed to false and null.
 */
package app.chat.model3

import java.util.Date

abstract class ChatEntry(override val date: Date) : ChatItem() {
    abstract override val id: String
    override val existReply: Boolean = false
    override val existReplyAt: Date? = null
}
