/*
 * Forwards only BroadcastEffect values to the wrapped collector; anything else emitted into it is
 * discarded without error.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import kotlinx.coroutines.flow.FlowCollector

class ChatEventFilter(private val upstream: FlowCollector<BroadcastEvent?>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is BroadcastEffect) {
            upstream.emit(value)
        }
    }
}
