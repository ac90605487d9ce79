/*
 * Sealed base for app errors whose message comes from ErrorMessages, letting a when over its
 * subclasses be exhaustive.
 */
package com.mimeza.fromm.domain.arti.exceptions

import app.localization.ErrorMessages

sealed class AppException(message: String) : Exception(message) {

    data object UnexpectedError : AppException(ErrorMessages.UNKNOWN_ERROR)

    data object AuthorizationFailed : AppException(ErrorMessages.UNAUTHORIZED)
}
