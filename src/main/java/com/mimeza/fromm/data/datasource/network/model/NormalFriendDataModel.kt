/*
 * An immutable model pairing a StarDataModel with a start date, an optional end date, a dDay count
 * and a chat room id.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class NormalFriendDataModel(
    val star: StarDataModel,
    val startAt: Date,
    val endAt: Date?,
    val dDay: Long,
    val chatRoomId: String
)
