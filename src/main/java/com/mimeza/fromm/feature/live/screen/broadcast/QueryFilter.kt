/*
 * Accepts nullable values and forwards only non-null BroadcastEvent instances upstream; null and
 * every other type are dropped.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import kotlinx.coroutines.flow.FlowCollector

class QueryFilter(private val upstream: FlowCollector<BroadcastEvent?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is BroadcastEvent) {
            upstream.emit(value)
        }
    }
}
