/*
 * Settings action carrying the current app version at start.
 */
package com.mimeza.fromm.feature.arti.settings.viewmodel

data class OnStartSetting(
    val currentVersion: String,
) : SettingsAction
