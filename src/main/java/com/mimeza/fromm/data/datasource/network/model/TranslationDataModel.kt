/*
 * Plain record pairing a message id and language code with its translated text.
 */
package com.mimeza.fromm.data.datasource.network.model

data class TranslationDataModel(
    val messageId: String,
    val languageCode: String,
    val translatedText: String
)
