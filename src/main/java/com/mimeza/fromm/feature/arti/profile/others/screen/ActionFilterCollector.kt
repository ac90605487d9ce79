/*
 * Adapts a ProfileScreenEffect collector to accept any value: effects pass to the delegate, and
 * all other values are silently dropped.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen

import kotlinx.coroutines.flow.FlowCollector

class ActionFilterCollector(private val delegate: FlowCollector<ProfileScreenEffect>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is ProfileScreenEffect -> delegate.emit(value)
            else -> {}
        }
    }
}
