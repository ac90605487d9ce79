/*
 * Holds the version string that JSON carries under the key "android".
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceUpdateDataModel(
    @Json(name = "android")
    val version: String,
)
