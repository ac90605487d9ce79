package com.mimeza.fromm.feature.arti.settings.viewmodel

/** The dialog over the settings screen: none, or the log-out confirmation (Error). */
sealed class SettingsDialog {
    object None : SettingsDialog()
    object Error : SettingsDialog()
}

/** The settings dialog under the names the merged reducers use. */
val ClearCacheDialog: SettingsDialog get() = SettingsDialog.None
val UpdateDialog: SettingsDialog get() = SettingsDialog.Error

/** Sets the settings dialog. */
class SettingsDialogReducer(private val dialog: SettingsDialog) : com.mimeza.fromm.core.architecture.mvi.MviReducer {
    override fun reduce(state: com.mimeza.fromm.core.architecture.mvi.MviViewState) = (state as SettingsState).copy(dialog = dialog)
}
