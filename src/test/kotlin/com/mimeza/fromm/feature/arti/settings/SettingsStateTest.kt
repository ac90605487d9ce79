package com.mimeza.fromm.feature.arti.settings

import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsDialog
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsStateTest {
    // The version row offers the update only while the current version is below the latest,
    // compared part by part (1.9 < 1.10), not as text.
    @Test
    fun updateOfferedOnlyBelowLatest() {
        val state = SettingsState(true, "nick", "", "1.9.0", "1.10.0", ScreenMode.SYSTEM, SettingsDialog.None)
        assertTrue(state.isUpdateAvailable)
        assertFalse(state.copy(currentVersion = "1.10.0").isUpdateAvailable)
        assertFalse(state.copy(latestVersion = "1.8").isUpdateAvailable)
    }
}
