/*
 * Maps an error message to an AppException: exactly UNAUTHORIZED gives AuthorizationFailed, and
 * any other string gives UnexpectedError.
 */
package com.mimeza.fromm.domain.live.exceptions

object AppExceptionFactory {
    fun fromMessage(message: String): AppException {
        return when (message) {
            "UNAUTHORIZED" -> AppException.AuthorizationFailed
            else -> AppException.UnexpectedError
        }
    }
}
