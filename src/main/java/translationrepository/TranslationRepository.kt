package translationrepository

import app.translation.TranslatedMessage

/**
 * Declares one suspending call that translates a message's text into a language code.
 */
interface TranslationRepository {
    suspend fun translateMessage(originalText: String, languageCode: String, messageId: String): TranslatedMessage
}
