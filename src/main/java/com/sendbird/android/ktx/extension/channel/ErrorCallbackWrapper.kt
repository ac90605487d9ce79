/*
 * Adapts a lambda that takes a nullable SendbirdException into a CompletionHandler; onResult hands
 * the error, or null, straight to that lambda.
 */
package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.internal.FunctionAdapter

class ErrorCallbackWrapper(
        private val callback: Function1<SendbirdException?, Unit>
) : CompletionHandler, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun onResult(e: SendbirdException?) {
        callback(e)
    }

    /**
     * Any CompletionHandler that is also a FunctionAdapter matches when its delegate equals this
     * lambda, so two wrappers of one lambda compare equal, in line with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is CompletionHandler && other is FunctionAdapter &&
                callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
