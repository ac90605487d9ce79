/*
 * Keeps the arguments of one SettingsScreen call so the Compose runtime can repeat it on
 * recomposition with the same ViewModel and navigation callback.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsEffect
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel

/**
 * (Composer, Int) -> Unit.
 * Compose 런타임이 recomposition 시 호출하여 SettingsScreen을 재실행한다.
 */
internal class SettingsScreenRecompose(
    private val currentVersion: String,
    private val viewModel: SettingsViewModel,
    private val navigation: (SettingsEffect.Navigation) -> Unit,
    private val composerChanged: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The runtime's Int is ignored. composerChanged gets its lowest bit set before
        // updateChangedFlags, so 0 becomes 1.
        SettingsScreen(
            currentVersion = currentVersion,
            viewModel = viewModel,
            navigation = navigation,
            composer = composer,
            changed = updateChangedFlags(composerChanged or 1),
        )
    }
}
