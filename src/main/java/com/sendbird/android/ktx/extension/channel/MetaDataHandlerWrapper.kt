/*
 * Wraps a GetMetaDataResultHandler as a FunctionAdapter so wrappers compare and hash by the
 * handler they hold; only another MetaDataHandlerWrapper with an equal delegate is equal.
 */
package com.sendbird.android.ktx.extension.channel

import kotlin.jvm.internal.FunctionAdapter

class MetaDataHandlerWrapper(
        private val callback: GetMetaDataResultHandler
) : FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        return other is MetaDataHandlerWrapper && other is FunctionAdapter &&
                callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
