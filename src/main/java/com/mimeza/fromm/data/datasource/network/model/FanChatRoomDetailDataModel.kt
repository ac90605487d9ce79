/*
 * Plain class, not a data class, holding one fan chat room's settings, chat limits and host, for
 * Moshi.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi has no built-in adapter for java.util.Date, so lastJoinedAt needs one registered on the
 * Moshi instance.
 */
@JsonClass(generateAdapter = true)
class FanChatRoomDetailDataModel(
    val id: String,
    val chatRoomTitle: String?,
    val nickname: String?,
    val enabled: Boolean,
    val lastJoinedAt: Date?,
    val pushEnabled: Boolean,
    val availableChatCount: Int,
    val maxChatLength: Int,
    val isBestFriend: Boolean,
    val maxSendChatCount: Int,
    val chatRefillInterval: Int,
    val host: HostDataModel
)
