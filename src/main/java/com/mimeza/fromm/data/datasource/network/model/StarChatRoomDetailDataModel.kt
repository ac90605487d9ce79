/*
 * Network model for a chat room with its last join time, host and optional title.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class StarChatRoomDetailDataModel(
    val id: String,
    val chatRoomTitle: String?,
    val lastJoinedAt: Date,
    val host: HostDataModel
)
