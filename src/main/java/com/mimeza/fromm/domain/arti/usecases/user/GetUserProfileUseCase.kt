/*
 * Reads the user from the user repository and wraps it unchanged in a GetUserProfileResult.
 */
package com.mimeza.fromm.domain.arti.usecases.user

import repositories.UserRepository

class GetUserProfileUseCase(
    private val userRepository: UserRepository,
) {

    suspend operator fun invoke(): GetUserProfileResult {
        val user = userRepository.getUser()
        return GetUserProfileResult(user = user)
    }
}
