package com.mimeza.fromm.core.architecture.mvi

import android.util.Log
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * S is the view state; A is the action type that [action] takes. Every action enters through
 * [handleAction], which passes it to [action], then [onAction], then [logAction]; subclasses
 * override the step they handle actions in.
 */
abstract class BaseViewModel<S : MviViewState, A : MviAction>(initialState: S) : ViewModel() {
    /**
     * Holds this viewmodel so caught exceptions reach handleInternalException.
     */
    protected val exceptionHandler = ViewModelExceptionHandler(this)
    private val mutableState: MutableStateFlow<S> = MutableStateFlow(initialState)
    val stateFlow: StateFlow<S> = mutableState.asStateFlow()
    val state: StateFlow<S> get() = stateFlow

    /**
     * No replay or buffer: effects emitted with no collector are dropped, and with collectors emit
     * suspends until each has taken it.
     */
    val effectFlow = MutableSharedFlow<MviState>()

    open fun logAction(action: MviAction) {
        Log.d(this::class.java.simpleName, "action: ${action::class.java.name}, $action")
    }

    open fun onAction(action: MviAction) = logAction(action)

    open fun action(action: A) = onAction(action)

    /**
     * An action that is not an A fails the cast in the subclass's [action].
     */
    @Suppress("UNCHECKED_CAST")
    fun handleAction(action: MviAction) = action(action as A)

    fun dispatchAction(action: MviAction) = handleAction(action)

    fun handleIntent(action: MviAction) = handleAction(action)

    suspend fun emitEffect(effect: MviState) {
        Log.d(this::class.java.simpleName, "emitEffect: ${effect::class.java.name}, $effect")
        effectFlow.emit(effect)
    }

    fun applyReducer(reducer: MviReducer) {
        Log.d(this::class.java.simpleName, "emitReducer: ${reducer::class.java.name}, $reducer")
        // The reducer is applied to the latest state on each update attempt
        @Suppress("UNCHECKED_CAST")
        mutableState.update { latest -> reducer.reduce(latest) as S }
    }

    fun applyReducer(reduce: S.() -> S) = applyReducer(MviReducer { @Suppress("UNCHECKED_CAST") (it as S).reduce() })

    fun reduce(reducer: MviReducer) = applyReducer(reducer)

    abstract suspend fun handleInternalException(exception: Throwable)
}
