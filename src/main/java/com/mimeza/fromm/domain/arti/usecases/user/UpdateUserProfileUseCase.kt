/*
 * Sends the given profile to the user repository, then returns that same profile rather than one
 * read back from the repository.
 */
package com.mimeza.fromm.domain.arti.usecases.user

import repositories.UserRepository

class UpdateUserProfileUseCase(
    private val userRepository: UserRepository,
) {

    suspend operator fun invoke(param: UpdateUserProfileParam): UpdateUserProfileResult {
        userRepository.updateUserProfile(param.user)
        return UpdateUserProfileResult(param.user)
    }
}
