/*
 * Lets a plain (Finish) -> Unit function be passed where a suspending (Finish) -> Unit is
 * expected. It keeps the target function as the receiver of a FunctionReferenceImpl.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("UNCHECKED_CAST")
internal class BroadcastScreenFinishReference(
        arity: Int,
        receiver: Any,
        ownerClass: Class<*>,
        methodName: String,
        methodSignature: String,
        flags: Int
): suspend (Finish) -> Unit, FunctionReferenceImpl(
        arity, receiver, ownerClass, methodName, methodSignature, flags
) {
    /**
     * The receiver is cast to a non-suspending function and called directly, so this invoke
     * finishes without suspending.
     */
    override suspend fun invoke(finish: Finish) {
        (receiver as (Finish) -> Unit).invoke(finish)
    }
}
