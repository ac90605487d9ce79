/*
 * Holds one chat room record read from JSON, where five fields must be present and non-null and
 * the other six may be absent or null.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Marked for Moshi so ChatRoomModelJsonAdapter reads and writes its JSON.
 */
@JsonClass(generateAdapter = true)
data class ChatRoomModel(
    val starId: String,
    val starImageUrl: String,
    val starProfileUrl: String?,
    val starProfileUrlThumbnail: String?,
    val starNameOverseas: Map<String, String>?,
    val starNick: String,
    val starAdminName: String,
    val lastJoinedAt: Date?,
    val chatRoomName: String?,
    val pushEnabled: Boolean,
    val databaseId: Int?
)
