/*
 * Saves the current chat's translation language and on/off flag by running the update use case on
 * IO, only for its side effects. Failures go to UpdateTranslationErrorHandler.
 */
package com.mimeza.fromm.star.ui.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class UpdateTranslationAction(
    private val viewModel: ChatViewModel,
    private val translationLanguageCode: String,
    private val isTranslationEnabled: Boolean
) {
    suspend operator fun invoke() {
        val func = viewModel.updateTranslationUseCase
        val flow = func.invoke(viewModel.currentChatId, translationLanguageCode, isTranslationEnabled)
            .flowOn(Dispatchers.IO)
            .catch { e -> UpdateTranslationErrorHandler(viewModel)(e) }
        // collect() with no action is what starts the flow.
        flow.collect()
    }
}
