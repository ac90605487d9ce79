/*
 * Turns each RepliesResult into new reply UI state. On a refresh, the built items are placed
 * before the items already shown; otherwise they replace them. The second argument of the state is
 * the inverse of refresh. It then sets refreshingState to true only when the first built item is a
 * pull-to-load divider, and emits false to translateEvents.
 */
package com.mimeza.fromm.star.ui.chat.reply

import androidx.paging.P_2
import app.chat.model3.ChatEntry
import app.chat.model3.DividerMessage
import com.mimeza.fromm.core.async.emitIfChanged
import com.mimeza.fromm.domain.star.usecase.usecase.RepliesResult
import com.mimeza.fromm.star.model.ChatReply.DividerType
import kotlinx.coroutines.flow.FlowCollector
import state.ChatReplyUiState

/**
 * A class to collect chat message replies result.
 *
 * @param viewModel [ChatReplyViewModel]
 */
class RepliesFlowCollector(
    val refresh: Boolean,
    val viewModel: ChatReplyViewModel,
) : FlowCollector<RepliesResult> {
    override suspend fun emit(value: RepliesResult) {
        val currentReplies = if (refresh) {
            (viewModel.uiState.value as? ChatReplyUiState)?.items ?: emptyList()
        } else {
            emptyList()
        }
        val replies = P_2.buildReplyItems(
            value.list,
            currentReplies.firstOrNull(),
            null,
            viewModel.starChatInfo,
        )
        viewModel.uiStateFlow.emitIfChanged(
            ChatReplyUiState(ArrayList<ChatEntry>().apply {
                addAll(replies)
                addAll(currentReplies)
            }, !refresh)
        )
        viewModel.refreshingState.emit(
            replies.firstOrNull().run {
                this is DividerMessage && this.type == DividerType.PULL_TO_LOAD
            })
        viewModel.translateEvents.emit(false)
    }
}
