package com.mimeza.fromm.feature.arti.auth.password

// Reducer that stores the entered password in the state.
data class PasswordChangedEvent(val password: String) : PasswordReducer({ state -> state.copy(password = password) }) {
    override fun toString(): String = "OnPasswordChanged(password=****)"
}
