package com.mimeza.fromm.data.repositories.live

import kotlinx.coroutines.flow.FlowCollector
import app.chat.model.ParticipantsEvent

/** Maps each value to an event and forwards it, dropping values whose mapping throws. */
class IntMappingFlowCollector(private val downstream: FlowCollector<ParticipantsEvent>) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Only construction is guarded; exceptions thrown by downstream.emit still propagate to
        // the upstream flow.
        runCatching { ParticipantsEvent(value) }.getOrNull()?.run { downstream.emit(this) }
    }
}
