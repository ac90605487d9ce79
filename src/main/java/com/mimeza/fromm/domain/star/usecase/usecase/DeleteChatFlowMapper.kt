package com.mimeza.fromm.domain.star.usecase.usecase

import kotlinx.coroutines.flow.FlowCollector

/**
 * [DeleteChatUseCase] içinde gelen silme sonucunu [DeleteSuccessResult] olarak yollar.
 */
internal class DeleteChatFlowMapper(private val upstream: FlowCollector<DeleteSuccessResult>) :
    FlowCollector<Boolean> {

    /**
     * The delete flag is passed through unchanged, so a false result is still emitted and the
     * caller must check its value.
     */
    override suspend fun emit(value: Boolean) {
        upstream.emit(DeleteSuccessResult(value))
    }
}
