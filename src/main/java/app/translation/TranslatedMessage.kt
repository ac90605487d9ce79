/*
 * Pairs a message id with its translated text and language code.
 */
package app.translation

data class TranslatedMessage(
    val messageId: String,
    val originalText: String?,
    val translatedText: String,
    val languageCode: String,
)
