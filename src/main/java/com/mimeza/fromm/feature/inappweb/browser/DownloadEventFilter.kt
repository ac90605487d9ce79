/*
 * Collector that forwards only BrowserCommand values to the wrapped collector and drops all
 * others, null included.
 */
package com.mimeza.fromm.feature.inappweb.browser

import kotlinx.coroutines.flow.FlowCollector

class DownloadEventFilter(
    private val upstream: FlowCollector<BrowserCommand>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is BrowserCommand) {
            upstream.emit(value)
        }
    }
}
