/*
 * Passes only Authorized values on to the wrapped collector and drops every other emitted value.
 */
package com.mimeza.fromm.star.ui.splash

import kotlinx.coroutines.flow.FlowCollector

class AuthorizedFilter(
    private val upstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is Authorized) upstream.emit(value)
    }
}
