/*
 * Request body for a password reset, holding the email, password and verifiedKey strings.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordRequest(
    val email: String,
    val password: String,
    val verifiedKey: String
)
