/*
 * Appends each incoming chat for the current star to the live chat list, built with the sender and
 * fromSelf, then emits the list trimmed to its newest 2000 items.
 */
package com.mimeza.fromm.star.manager

import androidx.paging.P_2
import androidx.sqlite.db.framework.h_2
import app.chat.model2.ChatRoomDto
import com.mimeza.fromm.domain.star.usecase.usecase.StarChatsResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 현재 채팅방 스타의 새 채팅을 실시간 목록에 추가하고, 목록은 최근 2000 개까지만 유지하는 collector.
 */
class StarMessageCollector(
    val starId: String,
    val chatManager: ChatManager,
    val sender: ChatRoomDto,
    val fromSelf: Boolean
) : FlowCollector<StarChatsResult> {
    override suspend fun emit(value: StarChatsResult) {
        val chatDto = value.chats
        val curStarId = chatManager.liveChatState.value.first

        // Results for another star, or with no chats, are dropped without emitting.
        if (starId == curStarId && chatDto != null) {
            val existingList = chatManager.liveChatState.value.second.toMutableList()
            if (starId == chatDto.starId) {
                val newSender = h_2.c(sender, fromSelf)
                existingList.add(P_2.d(chatDto, newSender))
            }
            val size = existingList.size
            if (size > 2000) {
                // With 2001 items the slice keeps indices 1 through 2000, dropping the oldest one.
                val newList = existingList.slice(existingList.size - 2000 until existingList.size)
                chatManager.liveChatFlow.emit(Pair(starId, newList))
            } else {
                chatManager.liveChatFlow.emit(Pair(starId, existingList))
            }
        }
    }
}
