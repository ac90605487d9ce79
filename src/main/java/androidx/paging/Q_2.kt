/*
 * Adapts a sender into a flow collector: each emitted value goes to the channel of the sender,
 * which must be an S0_2. Equality and hashing follow a function reference to its send method, so
 * two collectors over the same sender compare equal.
 */
package androidx.paging

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

/** Collects values by sending them on through [sender]. */
class Q_2(
    @JvmField val sender: R0_2<h0_2>
) : FlowCollector<h0_2>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(
            2,
            sender,
            R0_2::class.java,
            "send",
            "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0
        )

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: h0_2) {
        (sender as S0_2<h0_2>).channel.send(value)
    }

    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
