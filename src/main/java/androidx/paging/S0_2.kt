package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/** A coroutine scope that also sends through the given [channel]. */
class S0_2<T>(
    scope: CoroutineScope,
    @JvmField val channel: SendChannel<T>
) : R0_2<T>, CoroutineScope by scope, SendChannel<T> by channel
