package com.mimeza.fromm.feature.inappweb.browser

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are a PostCommand.
internal class ActionFilterCollector(
    private val downstream: FlowCollector<PostCommand>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Other values, including null, are dropped without any error and never reach downstream.
        if (value is PostCommand) {
            downstream.emit(value)
        }
    }
}
