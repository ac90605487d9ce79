/*
 * Wraps an onAction handler as a no-argument click callback that reports a back click.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction

/**
 * 뒤로 가기 클릭 람다. onAction(SettingsAction.OnBackClick) 호출.
 */
internal class BackClickLambda(
    private val onAction: (SettingsAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each click sends exactly one action.
        onAction(SettingsAction.OnBackClick)
    }
}
