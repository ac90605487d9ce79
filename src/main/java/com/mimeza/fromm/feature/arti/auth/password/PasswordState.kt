/*
 * Password screen view state: entered text, input error flag and button flags.
 */
package com.mimeza.fromm.feature.arti.auth.password

import com.mimeza.fromm.core.architecture.mvi.MviViewState

data class PasswordState(
	val password: String,
	val showInputBoxError: Boolean,
	val isButtonExpanded: Boolean,
	val isButtonEnabled: Boolean
) : MviViewState
