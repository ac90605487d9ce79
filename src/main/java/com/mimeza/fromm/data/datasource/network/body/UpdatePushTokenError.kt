/*
 * Turns an error type string into an UpdatePushTokenError; every value becomes UnExceptedError,
 * with null replaced by "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class UpdatePushTokenError {

    data class UnExceptedError(val message: String) : UpdatePushTokenError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any?>
        ): UpdatePushTokenError = when (type) {
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }
}
