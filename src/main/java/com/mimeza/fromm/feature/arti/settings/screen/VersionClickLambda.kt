/*
 * Wraps an onAction handler as a no-argument click callback that reports a version click.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction

/**
 * 버전 클릭 람다. onAction(SettingsAction.OnVersionClick) 호출.
 */
internal class VersionClickLambda(
    private val onAction: (SettingsAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each click sends exactly one action.
        onAction(SettingsAction.OnVersionClick)
    }
}
