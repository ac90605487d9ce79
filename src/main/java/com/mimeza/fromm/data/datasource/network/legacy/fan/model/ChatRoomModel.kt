/*
 * Holds one chat room parsed from JSON, pairing a fan with a star and carrying names, flags,
 * dates, history entries and an optional notice; it stores data only.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi builds the adapter at compile time; parsing fails if a non-null property such as history
 * is missing or null, and the Date fields need a Date adapter registered with Moshi.
 */
@JsonClass(generateAdapter = true)
data class ChatRoomModel(
        val fanId: String,
        val starId: String,
        val starImageUrl: String,
        val starProfileUrl: String?,
        val starProfileUrlThumbnail: String?,
        val starNameOverseas: Map<String, String>?,
        val starNick: String,
        val starAdminName: String,
        val enabled: Boolean,
        val exit: Boolean,
        val lastJoinedAt: Date?,
        val chatRoomName: String?,
        val nick: String,
        val pushEnabled: Boolean,
        val endAt: Date?,
        val history: List<ChatRoomHistoryModel>,
        val today: Date,
        val dDay: Long?,
        val chatCountInterval: Int?,
        val isBestFriend: Boolean?,
        val bestFriendChatCountInterval: Int?,
        val databaseId: Int?,
        val notice: ChatRoomNoticeModel?
)
