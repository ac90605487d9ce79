package com.mimeza.fromm.core.architecture.mvi

import android.util.Log
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseViewModel(initialState: MviViewState) : ViewModel() {
    /**
     * Holds this viewmodel so caught exceptions reach handleInternalException.
     */
    private val exceptionHandler = ViewModelExceptionHandler(this)
    private val stateFlow: MutableStateFlow<MviViewState> = MutableStateFlow(initialState)

    /**
     * No replay or buffer: effects emitted with no collector are dropped, and with collectors emit
     * suspends until each has taken it.
     */
    val effectFlow = MutableSharedFlow<MviState>()

    open fun logAction(action: MviAction) {
        Log.d(this::class.java.simpleName, "action: ${action::class.java.name}, $action")
    }

    suspend fun emitEffect(effect: MviState) {
        Log.d(this::class.java.simpleName, "emitEffect: ${effect::class.java.name}, $effect")
        effectFlow.emit(effect)
    }

    fun applyReducer(reducer: MviReducer) {
        Log.d(this::class.java.simpleName, "emitReducer: ${reducer::class.java.name}, $reducer")
        // The reducer is applied to the state read before the update starts
        val currentState = stateFlow.value
        stateFlow.update { reducer.reduce(currentState) }
    }

    abstract suspend fun handleInternalException(exception: Throwable)
}
