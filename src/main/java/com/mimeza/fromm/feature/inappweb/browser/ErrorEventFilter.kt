/*
 * Forwards only Error values to the wrapped collector; others, null included, are dropped.
 */
package com.mimeza.fromm.feature.inappweb.browser

import kotlinx.coroutines.flow.FlowCollector

class ErrorEventFilter(
    private val upstream: FlowCollector<Error>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Error) {
            upstream.emit(value)
        }
    }
}
