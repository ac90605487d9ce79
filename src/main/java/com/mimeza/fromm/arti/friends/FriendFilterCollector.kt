/*
 * Passes only FriendEffect values on to upstream, dropping every other emitted value, null
 * included.
 */
package com.mimeza.fromm.arti.friends

import kotlinx.coroutines.flow.FlowCollector

class FriendFilterCollector(
    private val upstream: FlowCollector<FriendEffect>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FriendEffect) {
            upstream.emit(value)
        }
    }
}
