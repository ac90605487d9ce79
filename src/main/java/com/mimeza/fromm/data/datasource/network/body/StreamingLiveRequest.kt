/*
 * JSON request body carrying a required channel id and type string.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamingLiveRequest(
    val channelId: String,
    val type: String
)
