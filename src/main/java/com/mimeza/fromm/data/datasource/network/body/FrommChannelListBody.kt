/*
 * Response body wrapping the list of channel data models, which Moshi parses through a generated
 * adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FrommChannelDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrommChannelListBody(
    val channels: List<FrommChannelDataModel>
)
