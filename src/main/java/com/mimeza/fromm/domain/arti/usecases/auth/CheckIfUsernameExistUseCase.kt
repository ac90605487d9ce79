/*
 * Turns a username lookup into Available or Taken, rethrowing any other auth failure.
 */
package com.mimeza.fromm.domain.arti.usecases.auth

import com.mimeza.fromm.data.repositories.arti.AuthRepositoryImpl
import com.mimeza.fromm.domain.arti.exceptions.AuthException
import com.mimeza.fromm.domain.arti.repositories.AuthRepository

class CheckIfUsernameExistUseCase(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(
        param: UsernameParam,
    ): Check {
        // A normal return from checkUsernameExists means the name exists (Available); only
        // AuthException.UserNotFound maps to Taken.
        return try {
            (authRepository as AuthRepositoryImpl)
                .checkUsernameExists(param.username)
            Available
        } catch (e: AuthException) {
            if (e is AuthException.UserNotFound) {
                Taken
            } else {
                // Other AuthException subtypes reach the caller unchanged; a ClassCastException
                // from the repository cast is not an AuthException, so it escapes this catch too.
                throw e
            }
        }
    }
}
