/*
 * Renders the scaffold body for the version screen. It reads currentVersion and latestVersion from
 * the SettingsState held by stateDelegate and decides whether an update is offered. It then hands
 * both strings, that flag and an update callback to VersionScreenContent. A click on update
 * reaches the view model through VersionScreenUpdateClick.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.foundation.layout.I_2
import androidx.compose.runtime.B0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsState
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel
import version.Version

/** Scaffold 본문: 현재/최신 버전과 업데이트 가능 여부를 표시. */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:contextual-snake-case")
internal class VersionScreenBody(
    private val stateDelegate: B0_2,
    private val viewModel: SettingsViewModel,
) : Function3<I_2, h_2, Int, Unit> {
    override fun invoke(
        paddingValues: I_2,
        composer: h_2,
        changed: Int,
    ) {
        // When bits 1 to 3 of changed are all zero, one of them is filled from
        // composer.f(paddingValues): 0b100 if it returns true, else 0b10, so changed 0 becomes 4
        // or 2.
        val changed =
            if ((changed and 0b1110) == 0) {
                changed or
                    (if ((composer as l_2).f(paddingValues)) 0b100 else 0b10)
            } else {
                changed
            }
        // The content is skipped only when the masked bits equal 18 and composer.A() is true; with
        // changed 2, 2 and 91 is 2, so the content runs.
        if ((changed and 91) == 18 && (composer as l_2).A()) {
            composer.N()
        } else {
            if (m_2.I()) m_2.Y("com.mimeza.fromm.feature.arti.settings.screen.VersionScreen.<anonymous>.<anonymous> (VersionScreen.kt:75)")
            // Each of the three values comes from its own stateDelegate.getValue() call cast to
            // SettingsState; any other value type would throw ClassCastException.
            val currentVersion = (stateDelegate.getValue() as SettingsState).currentVersion
            val latestVersion = (stateDelegate.getValue() as SettingsState).latestVersion
            val state = stateDelegate.getValue() as SettingsState
            // isUpdateAvailable is true only when Version.compareTo returns exactly -1; any other
            // result gives false.
            VersionScreenContent(
                currentVersion = currentVersion,
                latestVersion = latestVersion,
                isUpdateAvailable =
                    Version(state.currentVersion).compareTo(Version(state.latestVersion)) == -1,
                modifier = androidx.compose.foundation.layout.h_2.l(androidx.compose.ui.l_2.a, paddingValues),
                onClickUpdate = VersionScreenUpdateClick(viewModel = viewModel),
                composer = composer,
                changed = 0,
                defaultBits = 0,
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
