/*
 * Drives the username screen: each action is logged, then handled in a coroutine that updates
 * UsernameState through reducers or emits one-shot effects for the view. Continue runs the
 * availability check between ShowLoading and HideLoading; an available name emits UpdateUsername
 * then UsernameAccepted, a taken one applies InvalidUsername.
 */
package com.mimeza.fromm.feature.arti.auth.username

import url.UrlManager
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.arti.usecases.auth.Available
import com.mimeza.fromm.domain.arti.usecases.auth.Check
import com.mimeza.fromm.domain.arti.usecases.auth.CheckIfUsernameExistUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.Taken
import com.mimeza.fromm.domain.arti.usecases.auth.UsernameParam
import java.util.Locale
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.launch

class UsernameViewModel(
	private val checkIfUsernameExistUseCase: CheckIfUsernameExistUseCase,
	private val urlManager: UrlManager,
) : BaseViewModel<UsernameState, MviAction>(UsernameState("", false, true, false, false)) {
	/**
	 * Actions arriving through logAction are cast to UsernameAction, so any other action type
	 * throws ClassCastException.
	 */
	override fun logAction(action: MviAction) {
		handleAction(action as UsernameAction)
	}

	/**
	 * Reports the failure with ShowError before hiding the loading indicator.
	 */
	override suspend fun handleInternalException(exception: Throwable) {
		emitEffect(ShowError)
		emitEffect(HideLoading)
	}

	/**
	 * The username is read once, before the suspending check, so UpdateUsername carries the name
	 * that was actually checked.
	 */
	private suspend fun checkIfUsernameExist() {
		val currentState = stateFlow.value
		val checkUsername: Check = checkIfUsernameExistUseCase(UsernameParam(currentState.username))
		when (checkUsername) {
			Available -> {
				emitEffect(UpdateUsername(currentState.username))
				emitEffect(UsernameAccepted)
			}
			Taken -> applyReducer(InvalidUsername.INSTANCE)
		}
	}

	fun handleAction(action: UsernameAction) {
		// super.logAction is called directly; calling logAction here would re-enter handleAction
		// endlessly.
		super.logAction(action)
		viewModelScope.launch(exceptionHandler) {
			when (action) {
				is UsernameTextChanged -> {
					applyReducer(OnUsernameChanged(action.text))
				}
				ContinueClicked -> {
					emitEffect(ShowLoading)
					checkIfUsernameExist()
					emitEffect(HideLoading)
				}
				BackClicked -> emitEffect(ExitScreen)
				is OnKeyboardStateChanged -> {
					applyReducer(KeyboardStateChanged(action.show))
				}
				is OnClickCheckBox -> {
					applyReducer(CheckBoxClicked(action.isChecked))
				}
				OpenTerms -> {
					// The fromm.message.url setting, else by environment in order: development, QA,
					// staging, production
					val baseUrl = System.getProperty("fromm.message.url") ?: when(urlManager.environment.ordinal) {
						0 -> "https://message-dev.app.example"
						1 -> "https://message-qa.app.example"
						2 -> "https://message-stage.app.example"
						3 -> "https://message.app.example"
						else -> throw NoWhenBranchMatchedException()
					}
					val url = when(Locale.getDefault().language) {
						"ko" -> baseUrl
						else -> "$baseUrl/en"
					} + "/terms/service"
					emitEffect(OpenWebEffect(url))
				}
			}
		}
	}
}
