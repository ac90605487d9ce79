/*
 * Represents a text chat message with its send state, nick flag and user type; its time value also
 * becomes the base date.
 */
package app.chat.model3

import com.mimeza.fromm.star.model.ChatMessage
import java.util.Date

data class SendText(
    override val id: String,
    val message: String,
    val time: Date,
    val code: String,
    val state: ChatMessage.SendTextState,
    val hasNick: Boolean,
    val userType: ChatMessage.UserType,
    override val existReply: Boolean = false,
    override val existReplyAt: Date? = null,
    override val starId: String = ""
) : ChatMessageBase(time)
