/*
 * Request body for reporting a user. ReportUserRequestJsonAdapter writes it as four required JSON
 * fields.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportUserRequest(
    val channelId: String,
    val userId: String,
    val message: String,
    val sendAt:Long
)
