/*
 * Wraps the single live room object read from the "liveRoom" JSON key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRoomBody(
    val liveRoom: LiveRoomDataModel,
)
