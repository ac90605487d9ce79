/*
 * Wraps an onAction handler as a no-argument click callback that reports a screen mode click.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction

/**
 * 화면 모드 클릭 람다. onAction(SettingsAction.OnScreenModeClick) 호출.
 */
internal class ScreenModeClickLambda(
    private val onAction: (SettingsAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each click sends exactly one action.
        onAction(SettingsAction.OnScreenModeClick)
    }
}
