package com.mimeza.fromm.star.ui.chat.reply

import app.chat.model3.ChatEntry
import app.chat.model3.ReceivedTextMessage
import chatitem.StatusMessage
import com.mimeza.fromm.core.async.emitIfChanged
import com.mimeza.fromm.domain.star.usecase.usecase.DeleteSuccessResult
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateSuccessResult
import kotlinx.coroutines.flow.FlowCollector
import uistate.ChatReplyUiState
import uitext.ResourceText
import kotlin.math.abs

/**
 * A class to collect reply status update.
 *
 * @param viewModel [ChatReplyViewModel]
 * @param reply chat message
 * @param mode 0 for [UpdateSuccessResult] values, otherwise [DeleteSuccessResult] values.
 */
class ReplyStatusCollector(
    val viewModel: ChatReplyViewModel,
    val reply: ReceivedTextMessage,
    val mode: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // mode picks the cast: 0 expects UpdateSuccessResult and any other value expects
        // DeleteSuccessResult. A value of the other type throws ClassCastException.
        val success = when (mode) {
            0 -> (value as UpdateSuccessResult).success
            else -> (value as DeleteSuccessResult).success
        }
        // A failed result leaves the list unchanged.
        if (success) {
            val text = when (mode) {
                0 -> 2132017407
                else -> 2132017348
            }
            val currentReplies = (viewModel.uiState.value as? ChatReplyUiState)?.items ?: emptyList()
            // The reply is found by equality, and the last occurrence is the one replaced.
            val index = currentReplies.indexOfLast { it == reply }
            // Replace the reply with a status message showing the resource text
            viewModel.uiStateFlow.emitIfChanged(
                data = ChatReplyUiState(ArrayList<ChatEntry>(currentReplies).apply {
                    this[index] = StatusMessage(
                        id = reply.id,
                        name = reply.name,
                        text = ResourceText(text),
                        time = reply.time,
                        position = abs(reply.name.hashCode())
                    )
                }, false)
            )
        }
    }
}
