/*
 * Request body holding the single channelId sent to end a live room.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndLiveRoomRequest(
    val channelId: String
)
