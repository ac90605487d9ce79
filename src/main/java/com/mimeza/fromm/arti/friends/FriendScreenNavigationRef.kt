/*
 * Adapts a plain navigation callback to the two-argument suspending form a flow collector needs,
 * handing each effect to the stored receiver.
 */
package com.mimeza.fromm.arti.friends

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FriendScreenNavigationRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<FriendEffect.Navigation, Continuation<Unit>, Unit> {
    /**
     * The continuation is never used; the call finishes at once without suspending.
     */
    override fun invoke(
        navigation: FriendEffect.Navigation,
        continuation: Continuation<Unit>,
    ) {
        (receiver as Function1<FriendEffect.Navigation, Unit>).invoke(navigation)
    }
}
