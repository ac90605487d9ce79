package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel

/**
 * (SettingsAction) -> Unit.
 * SettingsScreenContent의 onAction 파라미터로 전달되어
 * 받은 액션을 viewModel.handleAction으로 넘긴다.
 */
internal class SettingsActionHandler(
    private val viewModel: SettingsViewModel,
) : (SettingsAction) -> Unit {
    /**
     * Forwards every action unchanged and synchronously on the caller's thread.
     */
    override fun invoke(action: SettingsAction) {
        viewModel.handleAction(action)
    }
}
