/*
 * Holds a friend record from JSON with a required id and dDay; the other three fields may be null.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class FriendModel(
    val id: String,
    val nick: String?,
    val statusMessage: String?,
    val lastLoginAt: Date?,
    val dDay: Long
)
