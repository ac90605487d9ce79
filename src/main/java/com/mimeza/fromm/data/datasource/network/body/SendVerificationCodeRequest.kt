/*
 * Single-field request body carrying the email for a verification code.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendVerificationCodeRequest(
    val email: String
)
