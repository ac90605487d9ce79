/*
 * Turns each invocation into one viewModel.handleAction(UpdateClicked) call; nothing is kept
 * besides the view model reference.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel
import com.mimeza.fromm.feature.arti.settings.viewmodel.UpdateClicked

/** 업데이트 클릭 → ViewModel 의 UpdateClicked 액션. */
internal class VersionScreenUpdateClick(
    private val viewModel: SettingsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.handleAction(UpdateClicked)
    }
}
