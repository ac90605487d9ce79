/*
 * Holds a liveRoomId with artiName and profileUrl, all required non-null strings.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRoomHostDataModel(
    val liveRoomId: String,
    val artiName: String,
    val profileUrl: String,
)
