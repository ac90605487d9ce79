/*
 * Pairs a star with a start and end date, two Long counters, a renewal flag and a chat room id,
 * all non-null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class BestFriendDataModel(
    val star: StarDataModel,
    val startAt: Date,
    val endAt: Date,
    val dDay: Long,
    val ticketMonth: Long,
    val isAutoRenewal: Boolean,
    val chatRoomId: String,
)
