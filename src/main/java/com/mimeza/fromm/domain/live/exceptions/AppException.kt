/*
 * Base failure type for live features; each case takes its exception message from
 * LiveErrorMessages.
 */
package com.mimeza.fromm.domain.live.exceptions

import messages.LiveErrorMessages

sealed class AppException(message: String) : Exception(message) {
    data object AuthorizationFailed : AppException(
        message = LiveErrorMessages.authorizationFailed
    )

    data object UnexpectedError : AppException(
        message = LiveErrorMessages.unexpectedError,
    )
}
