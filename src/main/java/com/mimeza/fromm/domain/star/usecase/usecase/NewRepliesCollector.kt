/*
 * Adapts a flow of reply-count and new-reply-count pairs into new-replies results: the shared
 * context's converter turns each emitted list into reply data for the downstream collector.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import kotlinx.coroutines.flow.FlowCollector

class NewRepliesCollector(
    private val upstream: FlowCollector<NewRepliesResult>,
    private val context: ChatUseCaseContext,
): FlowCollector<List<Pair<RepliesCountEntity?, NewRepliesCountEntity?>>> {
    override suspend fun emit(value: List<Pair<RepliesCountEntity?, NewRepliesCountEntity?>>) {
        upstream.emit(
            NewRepliesResult(
                list = with(context) { converter.toRepliesData(value) },
            )
        )
    }
}
