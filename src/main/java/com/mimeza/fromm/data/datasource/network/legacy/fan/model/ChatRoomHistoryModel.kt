/*
 * Carries a required id and start time, plus an optional deletion time.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChatRoomHistoryModel(
    val id: String,
    val startAt: Date,
    val deletedAt: Date?,
)
