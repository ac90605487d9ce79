package com.mimeza.fromm.feature.arti.settings.viewmodel

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import auth.model.Profile
import auth.model.User

/**
 * The settings as read on start: versions, screen mode, and the user (an artist shows the nick
 * and profile image, a manager the username).
 */
data class Initialize(
    val currentVersion: String,
    val latestVersion: String,
    val screenMode: ScreenMode,
    val user: User,
) : StateTransform({ state: SettingsState ->
    state.copy(
        currentVersion = currentVersion,
        latestVersion = latestVersion,
        screenMode = screenMode,
        isArti = user is Profile,
        nick = if (user is Profile) user.nick else (user as auth.model.Manager).username,
        profileUrl = (user as? Profile)?.profileUrl ?: "",
    )
})
