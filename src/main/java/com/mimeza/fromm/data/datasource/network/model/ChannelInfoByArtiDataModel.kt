/*
 * Value object for a channel's id, subscription flag and URLs; only channelSubscribeUrl may be
 * null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelInfoByArtiDataModel(
    val id: String,
    val isSubscribed: Boolean,
    val channelFeedUrl: String,
    val channelSubscribeUrl: String?,
    val channelIntroUrl: String
)
