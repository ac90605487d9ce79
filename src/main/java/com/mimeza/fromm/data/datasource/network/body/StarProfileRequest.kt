/*
 * Request payload for a star profile in which only nick is required. The other four fields may be
 * null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarProfileRequest (
    val nick: String,
    val backgroundUrl: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val statusMessage: String?,
)
