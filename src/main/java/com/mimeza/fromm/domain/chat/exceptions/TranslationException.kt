/*
 * Two fixed translation failures, each a singleton object.
 */
package com.mimeza.fromm.domain.chat.exceptions

sealed class TranslationException: Exception() {
    data object NotSupportLanguage: TranslationException()
    data object TranslationFail: TranslationException()
}
