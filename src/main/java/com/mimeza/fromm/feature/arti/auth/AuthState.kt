/*
 * Screen state holding one username, empty at start.
 */
package com.mimeza.fromm.feature.arti.auth

import com.mimeza.fromm.core.architecture.mvi.MviViewState

data class AuthState(
    val username: String,
) : MviViewState
