package app.chat.model3

import com.mimeza.fromm.star.model.ChatMessage
import java.util.Date

/**
 * A divider in the room's message list (a new day), placed just before the first message of that
 * day.
 */
data class DividerChatMessage(
    override val id: String,
    val time: Date,
    val type: ChatMessage.DividerType,
    override val existReply: Boolean = false,
    override val existReplyAt: Date? = null,
    override val starId: String = "",
) : ChatMessageBase(time)
