package com.mimeza.fromm.feature.live.screen.setup

import kotlinx.coroutines.flow.FlowCollector

// Forwards only SetupEffect values; everything else is dropped.
class ActionFilterCollector(
    val upstream: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // There is no else branch, so a value of any other type returns at once without emitting.
        when (value) {
            is SetupEffect -> upstream.emit(value)
        }
    }
}
