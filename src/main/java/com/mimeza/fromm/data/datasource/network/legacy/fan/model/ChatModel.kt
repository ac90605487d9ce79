/*
 * Holds one chat record read from JSON; every field is nullable, so any absent or null key leaves
 * just that field null instead of failing the whole read.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChatModel(
    val id: String?,
    val starId: String?,
    val userId: String?,
    val userType: String?,
    val createdAt: Date?,
    val type: String?,
    val content: String?,
    val thumbnail: String? = null,
    val deleted: Boolean?,
    val deletedAt: Date? = null,
    val starChatId: String? = null,
    val code: String? = null,
    val runningTime: Long? = null,
    val hasNick: Boolean? = null,
    val isBestFriend: Boolean? = null
)
