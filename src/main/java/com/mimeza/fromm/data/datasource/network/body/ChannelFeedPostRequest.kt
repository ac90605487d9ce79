/*
 * Request body for creating a channel post: channelId and isMembershipOnly are required, while
 * content, media fields and thumbnail may be null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelFeedPostRequest(
    val channelId: String,
    val content: String?,
    val mediaUrl: String?,
    val mediaType: String?,
    val mediaRunningTime: Int?,
    val thumbnailUrl: String?,
    val isMembershipOnly: Boolean
)
