/*
 * Wraps each Boolean from upstream in an UpdateSuccessResult and passes it on to the wrapped
 * collector.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector<Boolean> → UpdateSuccessResult 매퍼.
 */
class ReportChatMapper(
    private val flow: FlowCollector<UpdateSuccessResult>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        flow.emit(UpdateSuccessResult(value))
    }
}
