/*
 * Reads the latest version and screen mode from the common repository, then the user, one after
 * another, and combines them into one settings result.
 */
package com.mimeza.fromm.domain.arti.usecases.user

import repositories.CommonRepository
import repositories.UserRepository

class GetUserSettingsUseCase(
    private val userRepository: UserRepository,
    private val commonRepository: CommonRepository,
) {

    suspend operator fun invoke(): GetUserSettingsResult {
        val latestVersion = commonRepository.getLatestVersion()
        val screenMode = commonRepository.getScreenMode()
        val user = userRepository.getUser()
        // Arguments are positional and must follow the constructor order screenMode,
        // latestVersion, user, not the order they were fetched.
        return GetUserSettingsResult(screenMode, latestVersion, user)
    }
}
