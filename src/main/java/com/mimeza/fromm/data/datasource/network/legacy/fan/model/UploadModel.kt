/*
 * Wraps a single non-null key string exchanged as JSON.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadModel(
    val key: String,
)
