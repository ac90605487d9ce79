/*
 * Translates one chat message through the translation API into a domain TranslatedMessage.
 * translateMessage sends a request, wraps the response in an ApiResult via
 * TranslationError::convert, then maps the payload or throws. Two known errors become
 * TranslationException cases, and any other error becomes a plain Exception holding the error's
 * text.
 */
package com.mimeza.fromm.data.repositories.chat

import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.body.TranslationError
import com.mimeza.fromm.data.datasource.network.body.TranslationRequest
import com.mimeza.fromm.data.datasource.network.model.TranslationDataModel
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService
import com.mimeza.fromm.domain.chat.exceptions.TranslationException
import app.translation.TranslatedMessage
import translationrepository.TranslationRepository

internal class TranslationRepositoryImpl(
    private val translateApiService: TranslateApiService
) : TranslationRepository {

    override suspend fun translateMessage(
        originalText: String,
        languageCode: String,
        messageId: String
    ): TranslatedMessage {
        val request = TranslationRequest(
            originalText = originalText,
            languageCode = languageCode,
            messageId = messageId,
            type = "fromm_message_chat"
        )

        // toResult splits the response into Success or Failure, with the failure's error already
        // converted to a TranslationError for the branches below.
        val result = translateApiService.translate(request).toResult(TranslationError::convert)

        // The mapped message takes originalText from this call's argument, and only the id,
        // translated text and language code come from the response.
        return when (result) {
            is ApiResult.Success -> result.data!!.translate.toTranslatedMessage(
                originalText = originalText
            )

            is ApiResult.Failure -> when (val error = result.error) {

                TranslationError.NotSupportTranslation ->
                    throw TranslationException.NotSupportLanguage

                TranslationError.TranslationFail ->
                    throw TranslationException.TranslationFail

                else ->
                    throw Exception(error.toString())

            }
        }
    }

}

/* =========== RESPONSE -> DOMAIN MODEL =========== */

private fun TranslationDataModel.toTranslatedMessage(
    originalText: String
) = TranslatedMessage(
    messageId = messageId,
    originalText = originalText,
    translatedText = translatedText,
    languageCode = languageCode
)
