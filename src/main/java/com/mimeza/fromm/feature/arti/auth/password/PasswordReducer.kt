package com.mimeza.fromm.feature.arti.auth.password

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * A change of the password: a new password clears the mismatch error, and the button needs one.
 */
open class PasswordReducer(private val change: (PasswordState) -> PasswordState) : MviReducer {
    override fun reduce(state: MviViewState): MviViewState =
        change(state as PasswordState).let { it.copy(showInputBoxError = false, isButtonEnabled = it.password.isNotEmpty()) }
}
