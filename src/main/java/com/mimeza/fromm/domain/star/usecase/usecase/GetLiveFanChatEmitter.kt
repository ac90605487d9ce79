/*
 * Emits one batch of live fan chats to a collector, mapping each through the use case's mapper,
 * tagging it with the star id and spreading the emits over a five-second interval.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class GetLiveFanChatEmitter(
    private val args: ChatListParam,
    private val useCase: GetLiveFanChatUseCase,
) {

    suspend fun invoke(collector: FlowCollector<StarChatsResult>, chatModel: List<ChatModel>) {
        // Empty input still emits a single result with a null chat, then waits the full interval.
        if (chatModel.isEmpty()) {
            collector.emit(StarChatsResult(args.starId, null))
            delay(ChatInterval)
            return
        }
        // Spread the received chats evenly over one interval.
        val delayTime = ChatInterval / chatModel.size
        for (chat in chatModel) {
            val mapChat = useCase.mapper.toChatDto(chat)
            collector.emit(StarChatsResult(args.starId, mapChat))
            // With four chats, the pause is 5000 / 4 = 1250 ms between emits.
            delay(delayTime)
        }
    }

    private companion object {
        const val ChatInterval = 5_000L
    }
}
