/*
 * Holds the channel id, title and target list, serialized as JSON through Moshi.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateLiveRoomRequest(
    val channelId: String,
    val title: String,
    val targets: List<String>,
)
