package com.mimeza.fromm.star.manager

import com.mimeza.fromm.domain.star.usecase.usecase.ChatSyncResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * collect 람다 본문 collector — branch 값으로 처리 대상을 분기.
 * target 은 처리 대상 (ChatManager).
 * payload 는 캡처된 외부 값 (list).
 */
class ChatFlowCollector(
    val branch: Int,
    val target: Any?,
    val payload: Any?
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (branch) {
            // Casts target and payload without checks, so a mismatched pairing throws
            // ClassCastException.
            else -> {
                val it = value as ChatSyncResult
                val chatManager = target as ChatManager
                val chats = payload as List<*>
                chatManager.syncChats(it.added, it.updated, chats)
            }
        }
    }
}
