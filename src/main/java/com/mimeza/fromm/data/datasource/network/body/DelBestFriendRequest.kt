/*
 * Single-field JSON body holding starId, serialized through Moshi.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DelBestFriendRequest(
    val starId: String
)
