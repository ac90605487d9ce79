package com.mimeza.fromm.feature.arti.settings.viewmodel

import com.mimeza.fromm.core.architecture.mvi.MviAction

/**
 * Settings actions: the taps of the settings screens, OnScreenModeSelected and OnStartSetting.
 */
interface SettingsAction : MviAction {
    object OnProfileClick : SettingsAction
    object OnScreenModeClick : SettingsAction
    object OnVersionClick : SettingsAction
    object OnAboutClick : SettingsAction
    object OnHelpClick : SettingsAction
    object OnLogoutClick : SettingsAction
    object OnBackClick : SettingsAction
    object DialogConfirmed : SettingsAction
    object DialogDismissed : SettingsAction
}

/** The update button of the version screen. */
object UpdateClicked : SettingsAction
