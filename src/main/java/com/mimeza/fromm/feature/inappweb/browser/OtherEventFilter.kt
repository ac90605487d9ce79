/*
 * Forwards only BrowserUpdate values to the wrapped collector and drops the rest, null included.
 */
package com.mimeza.fromm.feature.inappweb.browser

import kotlinx.coroutines.flow.FlowCollector

class OtherEventFilter(
    private val upstream: FlowCollector<BrowserUpdate>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is BrowserUpdate) {
            upstream.emit(value)
        }
    }
}
