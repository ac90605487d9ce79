package com.mimeza.fromm.feature.arti.settings.viewmodel

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import auth.model.User

/**
 * Sets all four fields in one copy; every other SettingsState field keeps its previous value.
 */
data class Initialize(
    val currentVersion: String,
    val latestVersion: String,
    val screenMode: ScreenMode,
    val user: User,
) : StateTransform<SettingsState>({ state ->
    state.copy(
        currentVersion = currentVersion,
        latestVersion = latestVersion,
        screenMode = screenMode,
        user = user,
    )
})
