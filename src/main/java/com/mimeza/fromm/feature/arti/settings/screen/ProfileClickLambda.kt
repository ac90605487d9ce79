/*
 * Wraps an onAction handler as a no-argument click callback that reports a profile item click.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction

/**
 * 프로필 항목 클릭 람다. onAction(SettingsAction.OnProfileClick) 호출.
 */
internal class ProfileClickLambda(
    private val onAction: (SettingsAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each click sends exactly one action.
        onAction(SettingsAction.OnProfileClick)
    }
}
