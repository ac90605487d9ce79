/*
 * Network model for a chat room: id, optional title, and host details.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarChatRoomDataModel(
    val id: String,
    val chatRoomTitle: String?,
    val host: HostDataModel
)
