/*
 * Returns a copy of the state with this username; the cast throws ClassCastException for any state
 * that is not an AuthState.
 */
package com.mimeza.fromm.feature.arti.auth

import com.mimeza.fromm.core.architecture.mvi.MviReducer

data class UpdateUsernameReducer(val username: String) : MviReducer by MviReducer({ state -> (state as AuthState).copy(username = username) }) {
    override fun toString(): String = "UpdateUsername(username=$username)"
}
