package com.mimeza.fromm.domain.star.usecase.usecase

/**
 * 채팅 동기화 결과.
 *
 *  - added: starId -> 변환된 채팅 목록 (신규 스냅샷)
 *  - updated: starId -> 변환된 채팅 목록 (업데이트 스냅샷)
 */
data class ChatSyncResult(
    val added: Map<*, *>,
    val updated: Map<*, *>,
)
