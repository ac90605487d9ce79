/*
 * Wraps the single channel object that a JSON body carries under the "channel" key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelInfoByArtiDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelInfoByArtiBody(
    val channel: ChannelInfoByArtiDataModel
)
