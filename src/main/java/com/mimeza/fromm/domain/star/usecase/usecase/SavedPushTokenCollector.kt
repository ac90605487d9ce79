/*
 * Collects strings by wrapping each one in a TokenResult and emitting it to the downstream
 * collector.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import kotlinx.coroutines.flow.FlowCollector

class SavedPushTokenCollector(
    private val downstream: FlowCollector<TokenResult>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(TokenResult(value))
    }
}
