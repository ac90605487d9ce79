/*
 * Request body pairing a star ID with a nickname, serialized by Moshi.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddNormalFriendRequest(
    val starId: String,
    val nick: String
)
