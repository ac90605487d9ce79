/*
 * Notice attached to a chat room, carrying only a required type string.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatRoomNoticeModel(
    val type: String
)
