/*
 * Carries one live room that CreateLiveRoomBodyJsonAdapter maps to and from JSON.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateLiveRoomBody (
    val liveRoom: LiveRoomDataModel
)
