/*
 * Wraps an onAction handler as a no-argument click callback that reports an About click.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction

/**
 * 어바웃 클릭 람다. onAction(SettingsAction.OnAboutClick) 호출.
 */
internal class AboutClickLambda(
    private val onAction: (SettingsAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each click sends exactly one action.
        onAction(SettingsAction.OnAboutClick)
    }
}
