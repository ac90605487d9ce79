/*
 * Runs the password screen: each action starts a coroutine that either updates state through
 * reducers or runs the login flow. Login reads the stored password, shows a loader and calls the
 * sign-in use case. Only a successful outcome then runs the session use case and emits
 * LoginSuccess. A rejected password updates the state, a duplicate login changes nothing, and a
 * thrown error shows an internal error.
 */
package com.mimeza.fromm.feature.arti.auth.password

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.Chain
import com.mimeza.fromm.domain.arti.usecases.auth.DuplicateLogin
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.OtherLoginFailure
import com.mimeza.fromm.domain.arti.usecases.auth.PerformAutoLoginSuccessUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.SuccessOutcome
import kotlinx.coroutines.launch

class PasswordViewModel(
    val signInUseCase: PerformLoginUseCase,
    val sessionUseCase: PerformAutoLoginSuccessUseCase
) : BaseViewModel<PasswordState, PasswordAction>(
    PasswordState("", false, true, false)
) {

    /**
     * Returns true only for SuccessOutcome, after emitting Authorized; a DuplicateLogin returns
     * false with no effect.
     */
    private suspend fun handleSignIn(username: String, password: String): Boolean {
        var success = false
        signInUseCase(LoginParams(username, password)).also {
            when (it) {
                DuplicateLogin.INSTANCE -> {}
                is SuccessOutcome -> {
                    success = true
                    emitEffect(Authorized(it.auth.resource))
                }
                OtherLoginFailure -> {
                    applyReducer(InvalidPasswordState.INSTANCE)
                }
            }
        }
        return success
    }

    private suspend fun performLogin(username: String) {
        // Takes the password from state as it stands now; only OnPasswordChanged actions put it
        // there.
        val password = stateFlow.value.password
        emitEffect(ShowLoading)
        // The Boolean from handleSignIn feeds the ifSuccess block.
        Chain()
            .performChaining { handleSignIn(username, password) }
            .ifSuccess {
                sessionUseCase()
                emitEffect(LoginSuccess)
            }
        emitEffect(HideLoading)
    }

    override suspend fun handleInternalException(e: Throwable) {
        // A throw skips the HideLoading at the end of performLogin, so the loader is hidden here
        // too.
        emitEffect(HideLoading)
        emitEffect(ShowInternalError)
    }

    override fun action(action: PasswordAction) {
        super.action(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is OnClickConfirmButton -> {
                    // Applied before the request starts, so it takes effect while login is in
                    // flight.
                    applyReducer(PreventDuplicateRequestState.INSTANCE)
                    performLogin(action.username)
                }
                OnStart -> {
                    emitEffect(ScreenStarted)
                }
                else -> {}
            }
            // These checks sit outside the when, so they still run for actions that fall into its
            // else branch.
            if (action is ShowKeyboardEvent) {
                applyReducer(KeyboardStateChanged(action.show))
            }
            if (action is OnPasswordChanged) {
                applyReducer(PasswordChangedEvent(action.text))
            }
        }
    }
}
