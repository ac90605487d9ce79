/*
 * Body wrapping one ChannelFeedPostDataModel, read and written by Moshi under the JSON key "post".
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelFeedPostDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelFeedPostBody(
    val post: ChannelFeedPostDataModel
)
