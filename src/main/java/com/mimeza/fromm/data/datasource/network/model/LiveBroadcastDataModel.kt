/*
 * Holds an optional stream URL, which Moshi maps through its own adapter class.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveBroadcastDataModel(
    val streamUrl: String?
)
