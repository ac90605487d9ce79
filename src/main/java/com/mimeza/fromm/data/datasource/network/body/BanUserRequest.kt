/*
 * Request body with channelId, fanId and message strings, all required, for Moshi.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class BanUserRequest(
    val channelId: String,
    val fanId : String,
    val message: String
)
