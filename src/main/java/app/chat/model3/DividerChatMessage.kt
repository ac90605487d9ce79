package app.chat.model3

import com.mimeza.fromm.star.model.ChatMessage
import java.util.Date
import text.DisplayText
import text.LiteralText

/**
 * A divider in the room's message list (a new day), placed just before the first message of that
 * day; a TEXT divider shows text.
 */
data class DividerChatMessage(
    override val id: String,
    val time: Date,
    val type: ChatMessage.DividerType,
    override val existReply: Boolean = false,
    override val existReplyAt: Date? = null,
    override val starId: String = "",
    val text: DisplayText = LiteralText(""),
) : ChatMessageBase(time)
