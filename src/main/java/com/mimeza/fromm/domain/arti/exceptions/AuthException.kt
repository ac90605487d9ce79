/*
 * Authentication failures as message-less singletons; since the class is sealed, a when can cover
 * every case, and each data object prints its own name.
 */
package com.mimeza.fromm.domain.arti.exceptions

sealed class AuthException : Exception() {

    data object AccountNotFound : AuthException()

    data object InvalidCredentials : AuthException()

    data object UserNotFound : AuthException()

    data object RefreshTokenNotFound : AuthException()

    data object DeviceIdIncorrect : AuthException()

    data object UserNameOrPasswordInCorrect : AuthException()
}
