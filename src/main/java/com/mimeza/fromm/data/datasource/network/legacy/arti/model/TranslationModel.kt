/*
 * Carries one message's translated text for a language, with all three fields required.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationModel(
    val messageId: String,
    val languageCode: String,
    val translatedText: String,
)
