/*
 * One item returned by the chat media queries. chatId, type and content are required, and the
 * other three fields may be null.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class ChatMediaModel(
    val chatId: String,
    val type: String,
    val content: String,
    val thumbnail: String?,
    val runningTime: Long?,
    val createdAt: Date?,
)
