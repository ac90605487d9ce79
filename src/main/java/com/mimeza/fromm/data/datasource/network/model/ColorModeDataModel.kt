/*
 * Holds optional dark and light values; either may be null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorModeDataModel(
    val `dark`: String?,
    val `light`: String?
)
