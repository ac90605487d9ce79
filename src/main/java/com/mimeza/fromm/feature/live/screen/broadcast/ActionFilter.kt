/*
 * Passes only emitted BroadcastAction values on to the wrapped collector and silently drops every
 * other value.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import kotlinx.coroutines.flow.FlowCollector

class ActionFilter(private val upstream: FlowCollector<BroadcastEvent?>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is BroadcastAction) {
            upstream.emit(value)
        }
    }
}
