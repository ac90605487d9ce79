/*
 * Request body for sending a chat message. Only runningTime may be null, so every other field must
 * be supplied.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendChatBody(
    val type: String,
    val content: String,
    val thumbnail: String,
    val code: String,
    val runningTime: Long?,
    val hasNick: Boolean
)
