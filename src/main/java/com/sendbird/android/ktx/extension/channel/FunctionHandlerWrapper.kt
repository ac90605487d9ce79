/*
 * Holds a two-argument lambda, taking a nullable value and a nullable error, as a FunctionAdapter,
 * so wrappers compare and hash by that lambda and two wrappers of the same lambda are equal
 * whatever their type arguments.
 */
package com.sendbird.android.ktx.extension.channel

import kotlin.jvm.internal.FunctionAdapter

class FunctionHandlerWrapper<T, E>(
        private val callback: Function2<T?, E?, Unit>
) : FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionHandlerWrapper<*, *> && other is FunctionAdapter &&
                callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
