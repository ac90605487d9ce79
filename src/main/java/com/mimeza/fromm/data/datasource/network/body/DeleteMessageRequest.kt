/*
 * Request body that names one message by its channelId and numeric messageId.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteMessageRequest(
    val channelId: String,
    val messageId: Long
)
