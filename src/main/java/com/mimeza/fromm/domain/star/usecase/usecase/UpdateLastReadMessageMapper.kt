/*
 * Answers a last-read update by sending the requested star id and timestamp as its result.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateLastReadMessageMapper(private val upstream: FlowCollector<UpdateLastReadMessageResult>, private val param: UpdateLastReadMessageParam) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The incoming Boolean is not read, so the result repeats param for both true and false.
        upstream.emit(
            UpdateLastReadMessageResult(
                param.starId,
                param.lastReadMessageCreatedAt
            ))
    }
}
