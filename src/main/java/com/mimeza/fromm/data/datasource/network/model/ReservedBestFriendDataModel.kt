/*
 * Holds a StarDataModel and a Long dDay, mapped to JSON by Moshi.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservedBestFriendDataModel(val star: StarDataModel, val dDay: Long)
