/*
 * Converts each list of reply-count pairs with the context's converter and passes the converted
 * list, wrapped in one replies result, downstream.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import kotlinx.coroutines.flow.FlowCollector

class RepliesCollector(
    private val upstream: FlowCollector<RepliesResult>,
    private val context: ChatUseCaseContext,
) : FlowCollector<List<Pair<RepliesCountEntity?, RepliesCountEntity?>>> {
    /**
     * Either side of a pair may be null; the pairs reach the converter as received.
     */
    override suspend fun emit(value: List<Pair<RepliesCountEntity?, RepliesCountEntity?>>) {
        upstream.emit(
            RepliesResult(
                list = with(context) { converter.toRepliesData(value) },
            )
        )
    }
}
