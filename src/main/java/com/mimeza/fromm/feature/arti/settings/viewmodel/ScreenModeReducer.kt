/*
 * Replaces only the screen mode on a settings or splash state and copies every other field
 * unchanged.
 */
package com.mimeza.fromm.feature.arti.settings.viewmodel

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import com.mimeza.fromm.star.ui.splash.SplashState

class ScreenModeReducer(
    private val screenMode: ScreenMode,
    private val target: Int,
) : MviReducer {
    // target 0 updates the settings state, any other value updates the splash state
    override fun reduce(state: MviViewState): MviViewState = when (target) {
        // If the state given is not of the type the target picks, the cast throws
        // ClassCastException.
        0 -> (state as SettingsState).copy(screenMode = screenMode)
        else -> (state as SplashState).copy(screenMode = screenMode)
    }
}
