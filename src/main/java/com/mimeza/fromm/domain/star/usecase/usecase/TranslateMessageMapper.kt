/*
 * Pairs each translation map from upstream with the messageId of the TranslationModel given at
 * construction and emits a TranslateMessageResult downstream. Every emission reuses that same
 * messageId.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.TranslationModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector<Map<*, *>> → TranslateMessageResult 매퍼.
 *
 * 응답(Map) + TranslationModel에서 messageId를 가져와 결과 생성.
 */
class TranslateMessageMapper(
    private val flow: FlowCollector<TranslateMessageResult>,
    private val translation: TranslationModel,
) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        flow.emit(TranslateMessageResult(value, translation.messageId))
    }
}
