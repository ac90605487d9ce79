/*
 * Holds a reply entry tied to starChatId, passing its time to ChatMessageBase; id defaults to
 * empty.
 */
package app.chat.model3

import java.util.Date

data class Reply(
    override val id: String = "",
    val time: Date,
    val starChatId: String,
    override val existReply: Boolean = false,
    override val existReplyAt: Date? = null,
    override val starId: String = "",
) : ChatMessageBase(time)
