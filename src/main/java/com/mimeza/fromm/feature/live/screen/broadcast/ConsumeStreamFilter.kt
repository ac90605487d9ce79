/*
 * Forwards only Finish values to the wrapped collector and silently ignores every other value
 * emitted into it.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import kotlinx.coroutines.flow.FlowCollector

class ConsumeStreamFilter(private val upstream: FlowCollector<BroadcastEvent?>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is Finish) {
            upstream.emit(value)
        }
    }
}
