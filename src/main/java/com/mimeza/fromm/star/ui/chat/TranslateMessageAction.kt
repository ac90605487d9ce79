/*
 * Raises the loading flag, runs the translation use case with the room's current target language
 * on IO, and sends each result to TranslateMessageCollector and any failure to
 * TranslateMessageErrorHandler.
 */
package com.mimeza.fromm.star.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class TranslateMessageAction(
    private val viewModel: ChatViewModel,
    private val originalText: String,
    private val messageId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val action = viewModel.translateMessageUseCase
        viewModel.loading.emit(true)
        // catch covers only failures from upstream, not ones thrown inside the collector.
        action
            .invoke(
                originalText,
                viewModel.chatRoomState.value.translationLanguageCode,
                messageId
            )
            .flowOn(Dispatchers.IO)
            .catch { e -> TranslateMessageErrorHandler(viewModel)(e) }
            .collect(TranslateMessageCollector(viewModel, scope))
    }
}
