/*
 * Fan chat room record for Moshi, with optional title and nickname and a nested host.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanChatRoomDataModel(
    val id: String,
    val chatRoomTitle: String?,
    val nickname: String?,
    val enabled: Boolean,
    val host: HostDataModel
)
