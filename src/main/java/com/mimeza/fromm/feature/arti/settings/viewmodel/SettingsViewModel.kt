/*
 * Maps each settings action to state changes through the reducer, to one-off navigation effects,
 * or to both. On screen start it logs a page view, loads the user settings and initializes the
 * state. It combines the version passed in with the action and the latest version that was loaded.
 * Logout shows a dialog, and confirming it clears local data before the splash effect. Choosing a
 * screen mode saves it and applies it before the state records it.
 */
package com.mimeza.fromm.feature.arti.settings.viewmodel

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import com.mimeza.fromm.domain.arti.usecases.common.ApplyScreenModeUseCase
import com.mimeza.fromm.domain.arti.usecases.common.SaveScreenModeUseCase
import com.mimeza.fromm.domain.arti.usecases.common.ScreenModeParam
import com.mimeza.fromm.domain.arti.usecases.user.ClearLocalDataUseCase
import com.mimeza.fromm.domain.arti.usecases.user.GetUserSettingsUseCase
import kotlinx.coroutines.launch
import app.lifecycle.MixpanelTracker

/**
 * In the initial state both version strings are empty and so parse to [0], which means
 * isUpdateAvailable is false until Initialize runs.
 */
class SettingsViewModel(
    private val getUser: GetUserSettingsUseCase,
    private val logout: ClearLocalDataUseCase,
    private val showMessage: SaveScreenModeUseCase,
    private val checkVersion: ApplyScreenModeUseCase,
    private val analytics: MixpanelTracker
) : BaseViewModel<SettingsState, SettingsAction>(
    initialState = SettingsState(
        isArti = false,
        nick = "",
        profileUrl = "",
        currentVersion = "",
        latestVersion = "",
        screenMode = ScreenMode.SYSTEM,
        dialog = SettingsDialog.None
    )
) {

    override fun action(action: SettingsAction) {
        super.action(action)
        // Each action runs in its own coroutine, so a slow use case does not block later actions,
        // and actions may finish in a different order from the one in which they arrived.
        viewModelScope.launch(exceptionHandler) {
            when (action) {

                SettingsAction.OnLogoutClick -> applyReducer(ShowLogoutDialogEvent.INSTANCE)
                SettingsAction.DialogDismissed -> applyReducer(HideDialogEvent.INSTANCE)
                SettingsAction.DialogConfirmed -> {
                    // Local data is cleared first. If that throws, the dialog stays open and
                    // StartSplash is never emitted.
                    logout()
                    applyReducer(HideDialogEvent.INSTANCE)
                    emitEffect(StartSplash)
                }
                SettingsAction.OnAboutClick -> emitEffect(GoToServiceTerms)
                SettingsAction.OnHelpClick -> emitEffect(OpenHelpCenter)
                SettingsAction.OnProfileClick -> emitEffect(OpenArtiProfile)
                SettingsAction.OnScreenModeClick -> emitEffect(GoToScreenMode)
                SettingsAction.OnVersionClick -> emitEffect(GoToVersion)
                UpdateClicked -> emitEffect(OpenPlayStore)
                is OnScreenModeSelected -> {
                    // The mode is passed to showMessage and then checkVersion runs. The state
                    // changes only after both return, so if either throws, the old mode stays
                    // selected.
                    showMessage(ScreenModeParam(action.screenMode))
                    checkVersion()
                    applyReducer(SelectScreenMode(action.screenMode))
                }
                is OnStartSetting -> {
                    analytics.track(
                        null,
                        EventAction.VIEW_PAGE.withCurrentPage("setting_main_arti")
                    )
                    // currentVersion comes from the action and latestVersion from this result.
                    // Together they decide whether SettingsState offers an update.
                    val result = getUser()
                    applyReducer(
                        Initialize(
                            action.currentVersion,
                            result.latestVersion,
                            result.screenMode,
                            result.user
                        )
                    )
                }
                // Back on the version and screen-mode pages is the route's navigateUp.
                else -> Unit
            }
        }
    }

    override suspend fun handleInternalException(e: Throwable) {
    }

}
