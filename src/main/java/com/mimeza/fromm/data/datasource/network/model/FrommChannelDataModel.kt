/*
 * Six required string fields of a channel, read from JSON keys that match the property names.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrommChannelDataModel(

    val id: String,

    val path: String,

    val channelUrl: String,

    val profileUrl: String,

    val name: String,

    val description: String
)
