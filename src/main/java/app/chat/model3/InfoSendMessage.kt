/*
 * Holds an info-type chat entry, passing its time to ChatMessageBase; reply fields default to
 * absent.
 */
package app.chat.model3

import com.mimeza.fromm.star.model.ChatMessage
import java.util.Date

data class InfoSendMessage(
    override val id: String,
    val time: Date,
    val type: ChatMessage.InfoType,
    override val existReply: Boolean = false,
    override val existReplyAt: Date? = null,
    override val starId: String = "",
) : ChatMessageBase(time)
