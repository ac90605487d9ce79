/*
 * Clears the cache, then credentials, then the local data store, one after another; if one call
 * throws, the later ones are skipped.
 */
package com.mimeza.fromm.domain.arti.usecases.user

import repositories.AuthRepository

class ClearLocalDataUseCase(
    private val authRepository: AuthRepository,
) {

    suspend operator fun invoke() {
        authRepository.clearLocalCache()
        authRepository.clearCredentials()
        authRepository.clearLocalDataStore()
    }
}
