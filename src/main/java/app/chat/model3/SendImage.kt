/*
 * Represents an image chat message with its full and thumbnail URLs and send state; its time also
 * becomes the base date.
 */
package app.chat.model3

import com.mimeza.fromm.star.model.ChatMessage
import java.util.Date

data class SendImage(
    override val id: String,
    val imageUrl: String,
    val thumbnailUrl: String,
    val time: Date,
    val code: String,
    val state: ChatMessage.SendTextState,
    override val existReply: Boolean = false,
    override val existReplyAt: Date? = null,
    override val starId: String = ""
) : ChatMessageBase(time)
