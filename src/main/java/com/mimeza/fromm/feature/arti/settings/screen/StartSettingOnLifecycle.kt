/*
 * Lifecycle callback that tells the ViewModel to start the settings screen with the stored
 * currentVersion.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.OnStartSetting
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * ComposableLifecycle에 전달되는 람다.
 * viewModel.handleAction(OnStartSetting(currentVersion))를 호출한다.
 */
internal class StartSettingOnLifecycle(
    private val viewModel: SettingsViewModel,
    private val currentVersion: String,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // The given scope is never used; handleAction is called directly inside invoke.
        viewModel.handleAction(OnStartSetting(currentVersion))
    }
}
