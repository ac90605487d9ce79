package com.mimeza.fromm.feature.arti.settings.viewmodel

/**
 * Opens the service terms page.
 */
object GoToServiceTerms : SettingsEffect.Navigation {
    override fun toString(): String = "GoToServiceTerms"
}
