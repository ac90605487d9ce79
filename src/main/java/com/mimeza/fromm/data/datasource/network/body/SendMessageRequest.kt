/*
 * Message payload carrying the content, a code and the target chat room id.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMessageRequest(
    val content: String,
    val code: String,
    val chatRoomId: String,
)
