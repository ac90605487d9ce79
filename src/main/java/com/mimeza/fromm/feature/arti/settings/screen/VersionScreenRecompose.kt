/*
 * Replays a VersionScreen call with the stored view model, back callback and defaultBits on
 * whatever composer it is given.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel

/** VersionScreen recompose hook. */
@Suppress("ktlint:standard:function-naming")
internal class VersionScreenRecompose(
    private val viewModel: SettingsViewModel,
    private val onClickBack: () -> Unit,
    private val changed: Int,
    private val defaultBits: Int,
) : Function2<h_2, Int, Unit> {
    /**
     * The incoming Int is unused; changed is rebuilt from the stored mask with bit 0 set, so 0
     * becomes 1.
     */
    override fun invoke(
        composer: h_2,
        _changed: Int,
    ) {
        VersionScreen(
            viewModel = viewModel,
            onClickBack = onClickBack,
            changed = m_2.Z(changed or 0b1),
            defaultBits = defaultBits,
            composer = composer,
        )
    }
}
