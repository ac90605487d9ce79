package com.mimeza.fromm.feature.arti.settings.viewmodel

import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.arti.models.common.ScreenMode

/**
 * All fields are read-only, so each change replaces the whole state object.
 */
data class SettingsState(
    val isArti: Boolean,
    val nick: String,
    val profileUrl: String,
    val currentVersion: String,
    val latestVersion: String,
    val screenMode: ScreenMode,
    val dialog: SettingsDialog
) : MviViewState
