/*
 * Response body that wraps the single live room returned when a live room starts.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartLiveRoomBody(
    val liveRoom: LiveRoomDataModel
)
