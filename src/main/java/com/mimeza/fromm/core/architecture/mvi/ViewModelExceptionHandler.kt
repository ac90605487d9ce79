/*
 * Coroutine exception handler that each BaseViewModel creates for itself: it logs an uncaught
 * exception's message and stack trace, then passes the exception to that view model's
 * handleInternalException.
 */
package com.mimeza.fromm.core.architecture.mvi

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ViewModelExceptionHandler(private val viewModel: BaseViewModel<*, *>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.d(viewModel::class.java.simpleName, "internalExceptionHandler: ${exception.message}")
        Log.d(viewModel::class.java.simpleName, exception.stackTraceToString())
        // handleInternalException is a suspend function, so it runs in a new coroutine on
        // viewModelScope, since handleException itself cannot suspend.
        viewModel.viewModelScope.launch { viewModel.handleInternalException(exception) }
    }
}
