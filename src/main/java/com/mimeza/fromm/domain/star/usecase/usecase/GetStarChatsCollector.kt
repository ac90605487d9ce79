/*
 * Turns each emitted list of chat entities into a StarListResult for the requested star and passes
 * it downstream. The chatMapper held by GetStarChatsUseCase converts every entity.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity
import kotlinx.coroutines.flow.FlowCollector

internal class GetStarChatsCollector(
    private val downstream: FlowCollector<StarListResult>,
    private val request: StarBeforeParam,
    private val useCase: GetStarChatsUseCase
) : FlowCollector<List<StarChatEntity>> {
    override suspend fun emit(value: List<StarChatEntity>) {
        downstream.emit(
            StarListResult(
                starId = request.starId,
                chatList = value.mapNotNull {chatEntity ->
                    runCatching {
                        with(useCase.chatMapper) {
                            chatEntity.toChatDto()
                        }
                    }.getOrNull()
                }
            )
        )
    }
}
