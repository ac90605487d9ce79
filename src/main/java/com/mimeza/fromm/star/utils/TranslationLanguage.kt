package com.mimeza.fromm.star.utils

/**
 * The languages a chat room's messages can be translated into, in the order the list shows them.
 */
enum class TranslationLanguage(val displayName: String, val code: String) {
    KOREAN("한국어", "ko"),
    ENGLISH("English", "en"),
    JAPANESE("日本語", "ja"),
}
