package com.mimeza.fromm.star.ui.splash

import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.arti.models.common.ScreenMode

/**
 * Keep dialog first: SplashRoute reads it by positional destructuring.
 */
data class SplashState(
    val dialog: SplashDialog,
    val screenMode: ScreenMode,
) : MviViewState
