/*
 * The result of a chat delete or report call: the chat's id and a success flag.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatDeletedModel(
    val chatId: String,
    val success: Boolean,
)
