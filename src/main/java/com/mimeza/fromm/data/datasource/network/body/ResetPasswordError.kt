/*
 * Converts a reset-password error type string into a typed result. USER_NOT_FOUND and
 * VERIFIED_KEY_IN_CORRECT have their own objects. Any other value becomes UnExceptedError, and a
 * null type becomes "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ResetPasswordError {
    data object UserNotFound : ResetPasswordError()
    data object VerifiedKeyInCorrect: ResetPasswordError()
    data class UnExceptedError(val message: String) : ResetPasswordError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ResetPasswordError {
            return when (type) {
                "USER_NOT_FOUND" -> UserNotFound
                "VERIFIED_KEY_IN_CORRECT" -> VerifiedKeyInCorrect
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
