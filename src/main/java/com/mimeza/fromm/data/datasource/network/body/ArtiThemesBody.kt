/*
 * Holds the list of theme models that Moshi reads from or writes to JSON.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ThemeDataModel
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ArtiThemesBody(
    val themes: List<ThemeDataModel>
)
