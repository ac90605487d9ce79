/*
 * Username screen view state: entered text, input error flag, button flags and checkbox state.
 */
package com.mimeza.fromm.feature.arti.auth.username

import com.mimeza.fromm.core.architecture.mvi.MviViewState

data class UsernameState(
	val username: String,
	val showInputBoxError: Boolean,
	val isButtonExpanded: Boolean,
	val isButtonEnabled: Boolean,
	val isChecked: Boolean,
) : MviViewState
