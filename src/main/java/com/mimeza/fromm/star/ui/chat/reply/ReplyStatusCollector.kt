package com.mimeza.fromm.star.ui.chat.reply

import app.chat.model3.ChatEntry
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.DeletedFanMessage
import com.mimeza.fromm.core.async.emitIfChanged
import kotlinx.coroutines.flow.FlowCollector
import state.ChatReplyUiState
import text.ResourceText
import kotlin.math.abs

/**
 * A class to collect reply status update.
 *
 * @param viewModel [ChatReplyViewModel]
 * @param reply chat message
 * @param mode 0 for a report (the reply shows as reported), otherwise a delete.
 */
class ReplyStatusCollector(
    val viewModel: ChatReplyViewModel,
    val reply: ReceivedTextMessage,
    val mode: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A refused request throws before a value arrives, so every value is a success.
        val success = true
        if (success) {
            val text = when (mode) {
                0 -> 2132017407
                else -> 2132017348
            }
            val currentReplies = (viewModel.uiState.value as? ChatReplyUiState)?.items ?: emptyList()
            // The reply is found by equality, and the last occurrence is the one replaced.
            val index = currentReplies.indexOfLast { it == reply }
            // The replies' listener may already have shown the store's update in its place.
            if (index < 0) return
            // Replace the reply with a status message showing the resource text
            viewModel.uiStateFlow.emitIfChanged(
                ChatReplyUiState(ArrayList<ChatEntry>(currentReplies).apply {
                    this[index] = DeletedFanMessage(
                        id = reply.id,
                        name = reply.name,
                        message = ResourceText(text),
                        time = reply.time,
                        profileRandomNumber = abs(reply.name.hashCode())
                    )
                }, false)
            )
        }
    }
}
