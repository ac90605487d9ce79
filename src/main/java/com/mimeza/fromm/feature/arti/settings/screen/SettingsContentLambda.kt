/*
 * Builds the Scaffold's body. On each call it reads the current SettingsState and compares
 * versions to decide whether an update is available. It then passes the state fields to
 * SettingsScreenContent with the Scaffold's padding applied.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsState
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel
import version.Version

/**
 * (PaddingValues, Composer, Int) -> Unit.
 * Scaffold content 파라미터로 전달된다.
 * state 구독 + SettingsScreenContent 호출을 수행한다.
 */
internal class SettingsContentLambda(
    private val stateDelegate: State<SettingsState>,
    private val viewModel: SettingsViewModel,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Reading value during composition ties this body to the State, so a new SettingsState
        // makes it run again.
        val state = stateDelegate.value
        // An update counts only when compareTo returns exactly -1, meaning current is below
        // latest; equal versions give false.
        val isUpdateAvailable = Version(state.currentVersion)
            .compareTo(Version(state.latestVersion)) == -1

        // Each call creates a new SettingsActionHandler for the same ViewModel and passes both
        // flag arguments as 0.
        SettingsScreenContent(
            isArti = state.isArti,
            nick = state.nick,
            profileUrl = state.profileUrl,
            screenMode = state.screenMode,
            isUpdateAvailable = isUpdateAvailable,
            currentVersion = state.currentVersion,
            modifier = Modifier.padding(paddingValues),
            onAction = SettingsActionHandler(viewModel),
            composer = composer,
            changed = 0,
            defaultsChanged = 0,
        )
    }
}
