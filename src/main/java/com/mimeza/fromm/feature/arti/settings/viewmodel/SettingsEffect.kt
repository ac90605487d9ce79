package com.mimeza.fromm.feature.arti.settings.viewmodel

import com.mimeza.fromm.core.architecture.mvi.MviState

/**
 * Settings effects are typed as MviState, like ProfileScreenEffect; the ones that leave the
 * screen are Navigation.
 */
interface SettingsEffect : MviState {
    interface Navigation : SettingsEffect
}

object OpenPlayStore : SettingsEffect.Navigation
object OpenArtiProfile : SettingsEffect.Navigation
object OpenHelpCenter : SettingsEffect.Navigation
object GoToScreenMode : SettingsEffect.Navigation
object GoToVersion : SettingsEffect.Navigation

/** After the log out: back to the splash, which finds no session. */
object StartSplash : SettingsEffect.Navigation
