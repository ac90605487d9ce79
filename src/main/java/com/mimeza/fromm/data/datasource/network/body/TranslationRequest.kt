/*
 * JSON request body of four required strings: text, language code, message id and type.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationRequest(
    val originalText: String,
    val languageCode: String,
    val messageId: String,
    val type: String
)
