package com.mimeza.fromm.data.datasource.network.body

/**
 * The e-mail and the code that sendVerificationCode mailed to it. No generated adapter: Moshi reads
 * it through AppJsonAdapterFactory.
 */
data class VerifyVerificationCodeRequest(
    val email: String,
    val code: String
)
