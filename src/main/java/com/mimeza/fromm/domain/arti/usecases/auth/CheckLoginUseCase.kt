/*
 * Reports whether a stored user name exists, returning false instead of throwing.
 */
package com.mimeza.fromm.domain.arti.usecases.auth

import com.mimeza.fromm.data.repositories.arti.AuthRepositoryImpl
import com.mimeza.fromm.domain.arti.exceptions.AuthException
import com.mimeza.fromm.domain.arti.repositories.AuthRepository

class CheckLoginUseCase(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(): Boolean {
        // runCatching turns the AccountNotFound thrown for an empty name, and any cast or store
        // failure, into false.
        return runCatching {
            (authRepository as AuthRepositoryImpl).userStore.getUserName().ifEmpty {
                throw AuthException.AccountNotFound
            }.isNotEmpty()
        }.getOrDefault(false)
    }
}
