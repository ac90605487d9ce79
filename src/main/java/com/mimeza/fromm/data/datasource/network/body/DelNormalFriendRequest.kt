/*
 * Request body that carries a single starId string as JSON.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DelNormalFriendRequest(
    val starId: String
)
