/*
 * Names a chat to observe by star and history ids, with an optional end time.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ObserveChatModel(
    val starId: String,
    val endAt: Date?,
    val historyId: String,
)
