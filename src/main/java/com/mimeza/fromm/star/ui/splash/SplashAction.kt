package com.mimeza.fromm.star.ui.splash

import com.mimeza.fromm.core.architecture.mvi.MviAction

/**
 * The splash screen's actions: Init starts it; the dialogs answer with the others.
 */
abstract class SplashAction : MviAction {
    object Init : SplashAction()
    object Retry : SplashAction()
    object Restart : SplashAction()
    object AutoLogin : SplashAction()
    object Resume : SplashAction()
}
