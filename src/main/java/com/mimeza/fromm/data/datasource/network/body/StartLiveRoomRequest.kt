/*
 * Request body for starting a live room on a channel at a given width and height.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartLiveRoomRequest(
    val channelId: String,
    val width: Int,
    val height: Int
)
