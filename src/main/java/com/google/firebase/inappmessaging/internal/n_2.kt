package com.google.firebase.inappmessaging.internal

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.arti.auth.password.PasswordState
import com.mimeza.fromm.feature.arti.auth.username.UsernameState

/**
 * The merged reducers without arguments of the screens' singleton transforms; kind picks the
 * transform.
 */
class n_2(private val kind: Int) : MviReducer {
    override fun reduce(state: MviViewState): MviViewState = when (kind) {
        // InvalidPassword: the mismatch error shows and the button waits for a new password.
        25 -> (state as PasswordState).copy(showInputBoxError = true, isButtonEnabled = false)
        // PreventDuplicateRequest: no second sign-in while one runs.
        26 -> (state as PasswordState).copy(isButtonEnabled = false)
        // InvalidUsername: no account under this name; the button waits for another.
        27 -> (state as UsernameState).copy(showInputBoxError = true, isButtonEnabled = false)
        else -> throw IllegalArgumentException("reducer kind $kind")
    }
}
