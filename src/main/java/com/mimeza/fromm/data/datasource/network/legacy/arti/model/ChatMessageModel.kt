/*
 * Holds one chat message parsed from JSON with Moshi. Its non-null properties are required keys,
 * and its nullable ones may be absent or null.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChatMessageModel(
    val blocked: Boolean?,
    val content: String,
    val createdAt: Date,
    val deleted: Boolean?,
    val id: String,
    val reported: Boolean?,
    val starChatId: String?,
    val thumbnail: String?,
    val type: String?,
    val userId: String,
    val userType: String
)
