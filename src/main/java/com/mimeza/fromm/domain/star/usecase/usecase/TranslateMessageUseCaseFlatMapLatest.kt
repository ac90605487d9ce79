/*
 * Saves a translated text for a chat message through the repository and emits the outcome as a
 * plain value. That value is the request model on success or the error's throwable on failure, so
 * collectors must check its type.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.TranslationModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

suspend inline fun FlowCollector<Any>.translateMessage(
    holder: ChatRepositoryHolder,
    model: TranslationModel
) {
    emitAll(
        holder.chatRepository.updateTranslatedChatMessage(
            chatId = model.messageId,
            model.languageCode,
            model.translatedText
        ).map {
            // A failure is emitted as a value rather than thrown, so the flow is not ended by an
            // Error result.
            when (it) {
                is TranslateMessageResult.Error -> it.throwable
                TranslateMessageResult.Success -> model
            }
        }
    )
}
