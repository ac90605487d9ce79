/*
 * Wraps one required TranslationDataModel under the JSON key translate.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.TranslationDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationBody(
    val translate: TranslationDataModel,
)
