/*
 * Maps a translation error type string to a TranslationError. NOT_SUPPORT_TRANSLATION and
 * TRANSLATION_FAIL get their own objects, and anything else, null included, becomes
 * UnExceptedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class TranslationError {
    data object NotSupportTranslation : TranslationError()
    data object TranslationFail : TranslationError()
    data class UnExceptedError(val message: String) : TranslationError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any?>
        ): TranslationError = when (type) {
            "NOT_SUPPORT_TRANSLATION" -> NotSupportTranslation
            "TRANSLATION_FAIL" -> TranslationFail
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }
}
