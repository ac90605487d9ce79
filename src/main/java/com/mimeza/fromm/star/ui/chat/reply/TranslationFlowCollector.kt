/*
 * Applies a translation result to the reply shown with the matching id and republishes the list.
 * The last entry whose id equals messageId is copied with a translation map whose keys and values
 * are turned into strings. If that entry is not a ReceivedTextMessage, or nothing matches, the
 * list is republished unchanged. Loading is hidden before the state is emitted.
 */
package com.mimeza.fromm.star.ui.chat.reply

import app.chat.model3.ChatEntry
import app.chat.model3.ReceivedTextMessage
import com.mimeza.fromm.domain.star.usecase.usecase.TranslateMessageResult
import kotlinx.coroutines.flow.FlowCollector
import state.ChatReplyUiState

/**
 * A class to collect chat message translation result.
 *
 * @param viewModel [ChatReplyViewModel]
 */
class TranslationFlowCollector(
    val viewModel: ChatReplyViewModel,
) : FlowCollector<TranslateMessageResult> {
    override suspend fun emit(value: TranslateMessageResult) {
        val currentReplies = (viewModel.uiState.value as? ChatReplyUiState)?.items ?: emptyList()
        val index = currentReplies.indexOfLast { it.id == value.messageId }
        val updatedReplies = ArrayList<ChatEntry>(currentReplies).apply {
            if (index >= 0) {
                this[index] = (this[index] as? ReceivedTextMessage)?.copy(
                    translationMap = value.translationMap.entries.associate { (k, v) -> k.toString() to v.toString() }
                ) ?: this[index]
            }
        }
        viewModel.showLoading(false)
        viewModel.uiStateFlow.emit(
            ChatReplyUiState(updatedReplies, false)
        )
    }
}
