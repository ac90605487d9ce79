/*
 * Request body pairing a channel id with a message string.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendLiveMessageRequest(
    val channelId: String,
    val message: String,
)
