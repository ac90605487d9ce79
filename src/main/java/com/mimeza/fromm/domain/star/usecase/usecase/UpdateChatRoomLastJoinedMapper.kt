/*
 * Ignores the contents of each received ChatRoomModel and emits a new SuccessTrueResult instead.
 * Downstream therefore learns only that a value arrived, not what it held.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatRoomModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector<ChatRoomModel> → SuccessTrueResult 매퍼.
 *
 * 응답 ChatRoomModel을 무시하고 SuccessTrueResult()로 래핑합니다.
 */
class UpdateChatRoomLastJoinedMapper(
    private val flow: FlowCollector<SuccessTrueResult>,
) : FlowCollector<ChatRoomModel> {
    override suspend fun emit(value: ChatRoomModel) {
        flow.emit(SuccessTrueResult())
    }
}
