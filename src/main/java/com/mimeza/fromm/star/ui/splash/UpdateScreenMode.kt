/*
 * A state transform that swaps in a new screenMode, which SplashRoute uses to choose the dark
 * theme, and keeps the dialog.
 */
package com.mimeza.fromm.star.ui.splash

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.arti.models.common.ScreenMode

data class UpdateScreenMode(
    val screenMode: ScreenMode
) : StateTransform({ state: SplashState -> state.copy(screenMode = screenMode) })
