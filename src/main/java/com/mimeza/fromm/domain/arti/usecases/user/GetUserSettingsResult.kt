/*
 * Bundles screen mode, latest version string and user for GetUserSettingsUseCase.
 */
package com.mimeza.fromm.domain.arti.usecases.user

import auth.model.User
import com.mimeza.fromm.domain.arti.models.common.ScreenMode

data class GetUserSettingsResult(
    val screenMode: ScreenMode,
    val latestVersion: String,
    val user: User,
) {
    /**
     * Lists all three fields under the label Result.
     */
    override fun toString(): String =
        "Result(screenMode=$screenMode, latestVersion=$latestVersion, user=$user)"
}
