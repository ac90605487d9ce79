package com.mimeza.fromm.star.ui.splash

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.arti.models.common.ScreenMode

/**
 * Keep dialog first: SplashRoute reads it by positional destructuring.
 */
data class SplashState(
    val dialog: SplashDialog,
    val screenMode: ScreenMode,
) : MviViewState

/**
 * Adding a subclass needs a matching branch in SplashRoute's when over the dialog. The
 * navigation effects (SplashFragmentBase) stand under it too.
 */
abstract class SplashDialog : MviState {
    object Hidden : SplashDialog()
    /** A forced update: the app must be updated first. */
    object AccessDeniedDialog : SplashDialog()
    object AutoLoginFailed : SplashDialog()
    /** Title and content are shown as given in ServiceCheckDialog. */
    data class ServiceCheck(val title: String, val content: String) : SplashDialog()
}

/** The splash screen's effects: where to go (Navigation) and what to run (Execute). */
interface SplashEffect : MviState {
    interface Navigation : SplashEffect
    interface Execute : SplashEffect
}

object NavigateToLogin : SplashFragmentBase(), SplashEffect.Navigation
object NavigateToAgreement : SplashFragmentBase(), SplashEffect.Navigation
object NavigateToMain : SplashFragmentBase(), SplashEffect.Navigation
object NavigateToHome : SplashFragmentBase(), SplashEffect.Navigation
object LoadChat : SplashEffect.Execute
