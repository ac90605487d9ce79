/*
 * Turns the intro screen's two actions into one-shot effects, NextAction into Navigate and
 * CloseAction into Finish, each emitted in a viewModelScope coroutine that uses exceptionHandler.
 */
package com.mimeza.fromm.feature.arti.auth.intro

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import kotlinx.coroutines.launch

class IntroViewModel() : BaseViewModel<Initial, MviAction>(Initial) {

    override suspend fun handleInternalException(e: Throwable) { }

    override fun logAction(action: MviAction) {
        // Any MviAction that is not an IntroAction throws ClassCastException here.
        performAction(action as IntroAction)
    }

    fun performAction(action: IntroAction) {
        // Calls the base logAction, not this override, so it does not loop back here.
        super.logAction(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                NextAction -> emitEffect(Navigate)
                CloseAction -> emitEffect(Finish)
            }
        }
    }
}
