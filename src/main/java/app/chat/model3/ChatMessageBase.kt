/*
 * Declares the id, date and reply fields every chat message exposes, with the date fixed at
 * construction; the helpers below return changed copies rather than mutating the message.
 */
package app.chat.model3

import com.mimeza.fromm.star.model.ChatMessage
import java.util.Date

/**
 * Subclasses pass their own time value here, so date and time refer to the same Date.
 */
abstract class ChatMessageBase(override val date: Date) : ChatItem() {
    abstract override val id: String
    abstract override val existReply: Boolean
    abstract override val existReplyAt: Date?

    fun copyError(): ChatMessageBase = this.let {
        // Only the four Send types get a data-class copy with the new state; any other subclass
        // comes back as this same instance.
        when (it) {
            is SendText -> it.copy(state = ChatMessage.SendTextState.ERROR)
            is SendImage -> it.copy(state = ChatMessage.SendTextState.ERROR)
            is SendVideo -> it.copy(state = ChatMessage.SendTextState.ERROR)
            is SendAudio -> it.copy(state = ChatMessage.SendTextState.ERROR)
            else -> it
        }
    }

    fun copySending(): ChatMessageBase = this.let {
        when (it) {
            is SendText -> it.copy(state = ChatMessage.SendTextState.SENDING)
            is SendImage -> it.copy(state = ChatMessage.SendTextState.SENDING)
            is SendVideo -> it.copy(state = ChatMessage.SendTextState.SENDING)
            is SendAudio -> it.copy(state = ChatMessage.SendTextState.SENDING)
            else -> it
        }
    }

    // Replaces this message with a "deleted" info entry that keeps its id, date and reply state.
    fun copyDeleted(): ChatMessageBase = this.let {
        InfoSendMessage(
            it.id,
            it.date,
            ChatMessage.InfoType.DELETED,
            it.existReply,
            it.existReplyAt
        )
    }
}
