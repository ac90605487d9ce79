/*
 * Collects translation results; each emitted value first clears the view model's loading flag,
 * then applies the value's translation map to its message in the current chat.
 */
package com.mimeza.fromm.star.ui.chat

import com.mimeza.fromm.domain.star.usecase.usecase.TranslateMessageResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TranslateMessageCollector(
    private val viewModel: ChatViewModel,
    private val scope: CoroutineScope,
): FlowCollector<TranslateMessageResult> {

    override suspend fun emit(value: TranslateMessageResult) {
        handleTranslation(value)
    }

    private suspend fun handleTranslation(value: TranslateMessageResult) {
        // Loading is cleared before the translation is applied, so it is already false even if
        // applyTranslation throws.
        viewModel.loading.emit(false)
        viewModel.chatManager.applyTranslation(scope, viewModel.currentChatId, value.translationMap, value.messageId)
    }
}
