/*
 * Turns profile-screen actions into state reductions or one-off effects, launching a coroutine per
 * action on viewModelScope. Exceptions from those coroutines reach handleInternalException through
 * exceptionHandler. An authorization failure navigates to login, and anything else shows the error
 * dialog.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.arti.exceptions.AppException
import com.mimeza.fromm.domain.arti.usecases.agencystar.GetArtiProfileParam
import com.mimeza.fromm.domain.arti.usecases.agencystar.GetArtiProfileUseCase
import kotlinx.coroutines.launch

class ArtiProfileViewModel(
    private val useCase: GetArtiProfileUseCase
) : BaseViewModel<ArtiProfileState, MviAction>(ArtiProfileState(false, "", "", "", "", NoDialog)) {
    /**
     * Routes actions logged through the base type into handleAction. handleAction calls
     * super.logAction, not this override, so the two do not loop.
     */
    override fun logAction(action: MviAction) {
        handleAction(action as ProfileScreenAction)
    }

    override suspend fun handleInternalException(e: Throwable) {
        when (e) {
            is AppException.AuthorizationFailed -> emitEffect(NavigateLogin)
            else -> applyReducer(ShowUnknownErrorDialogEffect.INSTANCE)
        }
    }

    fun handleAction(action: ProfileScreenAction) {
        super.logAction(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is OnLaunched -> {
                    // A thrown exception skips the reducer, leaving the previous state in place,
                    // and reaches handleInternalException.
                    val result = useCase(GetArtiProfileParam(action.id))
                    applyReducer(LoadArtiProfile(action.isOfficial, result.agencyStar))
                }
                // Reads the URL from the current state, so a tap before loading finishes sends an
                // empty string.
                ChannelActionListener -> {
                    emitEffect(ToProfileImage(stateFlow.value.profileUrl))
                }
                OnBackgroundClick -> {
                    emitEffect(ToBackgroundImage(stateFlow.value.backgroundUrl))
                }
                OnOfficialBadgeClick -> {
                    applyReducer(ShowOfficialProfileDialogEffect.INSTANCE)
                }
                OnBack -> {
                    emitEffect(NavigateBack)
                }
                // OnRetry does not reload; like OnDialogConfirm, it leaves the screen.
                OnRetry, OnDialogConfirm -> {
                    emitEffect(NavigateBack)
                }
                OnDialogDismiss, OnErrorDismiss -> {
                    applyReducer(HideDialogEffect.INSTANCE)
                }
            }
        }
    }
}
