/*
 * Forwards to the auth repository's local cache clear and returns that call's result.
 */
package com.mimeza.fromm.domain.arti.usecases.user

import repositories.AuthRepository

class ClearLocalCacheUseCase(
    private val authRepository: AuthRepository,
) {

    suspend operator fun invoke() = authRepository.clearLocalCache()
}
