/*
 * Runs each auth action in its own viewModelScope coroutine with exceptionHandler. Username
 * updates go through a reducer, error requests emit the common-error-popup effect, and
 * clear-local-data calls the use case. handleInternalException has an empty body.
 */
package com.mimeza.fromm.feature.arti.auth

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.arti.usecases.user.ClearLocalDataUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val userUseCase: ClearLocalDataUseCase
) : BaseViewModel<AuthState, AuthAction>(AuthState("")) {
    override suspend fun handleInternalException(exception: Throwable) {}

    override fun action(action: AuthAction) {
        // super.action runs first, before the coroutine for this action is launched.
        super.action(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is UpdateUsernameAction -> { applyReducer(UpdateUsernameReducer(action.username)) }
                ShowErrorAction -> { emitEffect(ShowCommonErrorPopup.INSTANCE) }
                ClearLocalDataAction -> { userUseCase() }
            }
        }
    }
}
