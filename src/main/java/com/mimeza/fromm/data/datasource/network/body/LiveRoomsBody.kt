/*
 * Wraps the list of live room hosts read from the "liveRoomHosts" JSON key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomHostDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRoomsBody(
    val liveRoomHosts: List<LiveRoomHostDataModel>,
)
