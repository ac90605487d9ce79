/*
 * Response body wrapping one theme model under the JSON key theme.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ThemeDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArtiThemeBody(
    val theme: ThemeDataModel,
)
