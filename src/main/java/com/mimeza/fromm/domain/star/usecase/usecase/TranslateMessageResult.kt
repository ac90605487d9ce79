package com.mimeza.fromm.domain.star.usecase.usecase

/**
 * 메시지 번역 결과.
 *
 * @property translationMap 번역 데이터 Map
 * @property messageId 번역 대상 메시지 ID
 */
data class TranslateMessageResult(
    val translationMap: Map<*, *>,
    val messageId: String,
)
