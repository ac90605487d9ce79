/*
 * Request body holding a channel id and the freeze flag.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreezeChatRequest(
    val channelId: String,
    val freeze: Boolean
)
