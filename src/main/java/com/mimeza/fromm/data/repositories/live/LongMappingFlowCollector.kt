package com.mimeza.fromm.data.repositories.live

import kotlinx.coroutines.flow.FlowCollector
import app.chat.model.DurationEvent

/** Maps each value to an event and forwards it, dropping values whose mapping throws. */
class LongMappingFlowCollector(private val downstream: FlowCollector<DurationEvent>) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        // Only construction is guarded; exceptions from downstream.emit are not caught and reach
        // the caller.
        runCatching { DurationEvent(value) }.getOrNull()?.run { downstream.emit(this) }
    }
}
