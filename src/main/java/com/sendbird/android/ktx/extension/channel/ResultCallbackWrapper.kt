/*
 * Presents a lambda over HandlerResult as a ResultCallback: onResult forwards each result
 * unchanged, and the result handlers in this package deliver their outcomes through it.
 */
package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.ktx.HandlerResult
import com.sendbird.android.ktx.ResultCallback
import kotlin.jvm.internal.FunctionAdapter

class ResultCallbackWrapper(
        private val callback: Function1<HandlerResult<*>, Unit>
) : ResultCallback, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun onResult(result: HandlerResult<*>) {
        callback(result)
    }

    /**
     * Any ResultCallback that is also a FunctionAdapter with an equal delegate matches, which
     * keeps equals in line with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is ResultCallback && other is FunctionAdapter &&
                callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
