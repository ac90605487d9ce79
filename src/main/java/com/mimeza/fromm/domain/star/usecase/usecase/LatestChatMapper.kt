/*
 * Serves as the collector of a chat flow. Each emitted list may first trigger a repository write,
 * and a LatestChatsResult is emitted downstream only after that write returns. Downstream
 * therefore never gets a result before the update call finishes.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatExistReplyUpdate
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 마지막 채팅이 팬 채팅이면 답장 여부를 갱신한 뒤 최신 채팅 결과를 전달한다.
 */
internal class LatestChatMapper(
    private val upstream: FlowCollector<LatestChatsResult>,
    private val chatDependencies: GetLatestChatUseCase,
    private val params: StarChatParam,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = with(chatDependencies) {
        // The cast checks only that the value is a List. The element type is not checked here.
        val chats = value as List<ChatModel>
        // The list's first element is treated as the latest chat. An empty list gives null, which
        // skips the update, but a result is still emitted.
        val lastChatItem = chats.firstOrNull()
        // A null item or a null userType compares unequal, so it counts as not from a fan.
        val lastChatIsFan = lastChatItem?.userType == "fan"

        if (lastChatIsFan && lastChatItem?.starChatId != null) {
            chatRepository.updateExistReplyStarChat(
                listOf(
                    StarChatExistReplyUpdate(
                        starChatId = lastChatItem.starChatId!!,
                        existReply = true,
                        existReplyChatAt = lastChatItem.existReplyAt?.time ?: 0L
                    )
                )
            )
        }

        upstream.emit(
            value = LatestChatsResult(
                starId = params.starId,
                latestChats = chatConverter.convertChats(chats)
            )
        )
    }
}
