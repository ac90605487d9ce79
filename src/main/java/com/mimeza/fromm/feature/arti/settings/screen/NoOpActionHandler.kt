package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction

/**
 * 아무 동작도 하지 않는 (SettingsAction) -> Unit 핸들러.
 */
internal object NoOpActionHandler : (SettingsAction) -> Unit {
    /**
     * Any action passed in is discarded, so nothing reaches a view model.
     */
    override fun invoke(action: SettingsAction) {}
}
