package com.mimeza.fromm.domain.arti.usecases.auth

import com.mimeza.fromm.data.repositories.arti.AuthRepositoryImpl
import com.mimeza.fromm.domain.arti.exceptions.AuthException
import com.mimeza.fromm.domain.arti.repositories.AuthRepository

class CheckIfUsernameExistUseCase(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(
        param: UsernameParam,
    ): UsernameExistResult {
        // A normal return from checkUsernameExists means the name exists; only
        // AuthException.UserNotFound maps to NotExists.
        return try {
            (authRepository as AuthRepositoryImpl)
                .checkUsernameExists(param.username)
            UsernameExistResult.Exists
        } catch (e: AuthException) {
            if (e is AuthException.UserNotFound) {
                UsernameExistResult.NotExists
            } else {
                // Other AuthExceptions are rethrown, and non-AuthExceptions are never caught here.
                throw e
            }
        }
    }
}
