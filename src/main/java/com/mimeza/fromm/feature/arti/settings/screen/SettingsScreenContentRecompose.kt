/*
 * Holds every argument of one SettingsScreenContent call, so the Compose runtime can run that call
 * again with the same values on recomposition.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction

/**
 * (Composer, Int) -> Unit.
 * Compose 런타임이 recomposition 시 호출하여 SettingsScreenContent를 재실행한다.
 */
internal class SettingsScreenContentRecompose(
    private val isArti: Boolean,
    private val nick: String,
    private val profileUrl: String,
    private val screenMode: ScreenMode,
    private val isUpdateAvailable: Boolean,
    private val currentVersion: String,
    private val modifier: Modifier,
    private val onAction: (SettingsAction) -> Unit,
    private val changed: Int,
    private val defaultsChanged: Int,
) : (Composer, Int) -> Unit {
    /**
     * The Int supplied by the runtime is ignored, and the stored changed flags are used instead.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // `changed or 1` sets the lowest bit of the stored flags before updateChangedFlags adjusts
        // them, so 4 becomes 5. defaultsChanged is passed on unchanged.
        SettingsScreenContent(
            isArti = isArti,
            nick = nick,
            profileUrl = profileUrl,
            screenMode = screenMode,
            isUpdateAvailable = isUpdateAvailable,
            currentVersion = currentVersion,
            modifier = modifier,
            onAction = onAction,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            defaultsChanged = defaultsChanged,
        )
    }
}
