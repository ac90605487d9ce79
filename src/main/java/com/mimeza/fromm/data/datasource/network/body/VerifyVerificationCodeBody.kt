package com.mimeza.fromm.data.datasource.network.body

/**
 * The key that ResetPasswordRequest.verifiedKey carries back once the code is verified.
 */
data class VerifyVerificationCodeBody(
    val verifiedKey: String
)
