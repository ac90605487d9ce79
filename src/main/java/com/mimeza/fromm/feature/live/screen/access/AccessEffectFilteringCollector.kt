/*
 * Passes only AccessEffect values on to the wrapped collector and silently drops every other
 * emitted value.
 */
package com.mimeza.fromm.feature.live.screen.access

import kotlinx.coroutines.flow.FlowCollector

class AccessEffectFilteringCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AccessEffect) {
            upstream.emit(value)
        }
    }
}
