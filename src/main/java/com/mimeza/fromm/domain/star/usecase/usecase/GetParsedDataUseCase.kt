package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

/**
 * ChatRepositoryImpl 을 담는 holder; translates a message and keeps the translation.
 */
class GetParsedDataUseCase(
    val chatRepository: ChatRepositoryImpl,
) {
    /** The message's translation into languageCode, stored with it, as a map by language code. */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(originalText: String, languageCode: String, messageId: String): Flow<TranslateMessageResult> =
        chatRepository.translateMessage(originalText, languageCode, messageId).flatMapConcat { model ->
            chatRepository.updateTranslatedChatMessage(model.messageId, model.languageCode, model.translatedText)
                .map { TranslateMessageResult(it, model.messageId) }
        }
}
