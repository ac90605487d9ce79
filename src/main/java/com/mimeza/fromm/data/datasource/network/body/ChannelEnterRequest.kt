/*
 * Request body holding the channel id, written by Moshi as one channelId string.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelEnterRequest(val channelId: String)
