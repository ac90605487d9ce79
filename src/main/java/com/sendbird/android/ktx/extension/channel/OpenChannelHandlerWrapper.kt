/*
 * Wraps a GetChannelResultHandler of any result type as a FunctionAdapter; equality needs another
 * OpenChannelHandlerWrapper whose delegate equals this handler, and hashCode follows that handler.
 */
package com.sendbird.android.ktx.extension.channel

import kotlin.jvm.internal.FunctionAdapter

class OpenChannelHandlerWrapper(
        private val callback: GetChannelResultHandler<*>
) : FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        return other is OpenChannelHandlerWrapper && other is FunctionAdapter &&
                callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
