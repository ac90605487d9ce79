/*
 * A state transform that replaces only the dialog in SplashState and keeps screenMode as it is.
 */
package com.mimeza.fromm.star.ui.splash

import com.mimeza.fromm.arti.friends.StateTransform

data class OnDialogStateChanged(
    val dialog: SplashDialog
) : StateTransform({ state: SplashState -> state.copy(dialog = dialog) })
