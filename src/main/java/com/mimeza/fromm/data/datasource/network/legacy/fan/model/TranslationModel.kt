/*
 * Carries one translated message: its id, a language code and the translated text.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationModel(
    val messageId: String,
    val languageCode: String,
    val translatedText: String,
)
