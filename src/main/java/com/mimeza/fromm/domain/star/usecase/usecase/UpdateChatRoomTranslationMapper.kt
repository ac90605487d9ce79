/*
 * Wraps the Boolean outcome of a translation update in a SubmitSuccessResult for the upstream
 * collector.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import kotlinx.coroutines.flow.FlowCollector

/**
 * [UpdateChatRoomTranslationUseCase] içinde gelen sonucu [SubmitSuccessResult] olarak yollar.
 */
internal class UpdateChatRoomTranslationMapper(private val upstream: FlowCollector<SubmitSuccessResult>) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The Boolean goes through unchanged, so false still yields a result and not an error.
        upstream.emit(SubmitSuccessResult(value))
    }
}
