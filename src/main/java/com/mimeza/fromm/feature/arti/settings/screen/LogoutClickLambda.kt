/*
 * Wraps an onAction handler as a no-argument click callback that reports a logout click.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction

/**
 * 로그아웃 클릭 람다. onAction(SettingsAction.OnLogoutClick) 호출.
 */
internal class LogoutClickLambda(
    private val onAction: (SettingsAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each click sends exactly one action.
        onAction(SettingsAction.OnLogoutClick)
    }
}
