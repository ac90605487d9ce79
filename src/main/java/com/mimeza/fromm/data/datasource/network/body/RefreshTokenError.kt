/*
 * Maps an error type string from a token refresh to a RefreshTokenError: the two known codes get
 * their own objects, any other string is kept as the message, and null becomes "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class RefreshTokenError {
    data object DeviceIdIncorrect : RefreshTokenError()
    data object InvalidCredentials : RefreshTokenError()

    data class UnExceptedError(val message: String) : RefreshTokenError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): RefreshTokenError {
            return when (type) {
                "DEVICE_ID_INCORRECT" -> DeviceIdIncorrect
                "INVALID_CREDENTIALS" -> InvalidCredentials
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
