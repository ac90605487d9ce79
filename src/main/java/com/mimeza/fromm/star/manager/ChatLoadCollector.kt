/*
 * Takes each chat-room list result as a flow collector and publishes it through the ChatManager.
 * For a star room it also collects the first room's latest chat before handing the whole list to
 * updateChats in the given scope. On each emission it writes the manager's isStarRoom, chatsFlow
 * and loading in that order.
 */
package com.mimeza.fromm.star.manager

import com.mimeza.fromm.domain.star.usecase.usecase.ChatRoomListResult
import com.mimeza.fromm.domain.star.usecase.usecase.StarChatParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.K_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

/**
 * 대화리스트 로딩 Flow Collector
 */
class ChatLoadCollector(
    val chatManager: ChatManager,
    val scope: CoroutineScope,
) : FlowCollector<ChatRoomListResult> {
    override suspend fun emit(value: ChatRoomListResult) = onChatsEmitted(value)

    suspend fun onChatsEmitted(result: ChatRoomListResult) {
        chatManager.isStarRoom = result.isStar
        chatManager.chatsFlow.emit(result.chatRooms)
        chatManager.loading = false
        // An empty list stops here, after the list is published and loading is cleared, so neither
        // the latest-chat lookup nor updateChats runs.
        if (result.chatRooms.isEmpty()) return

        // 스타 대화방이면 첫 번째 대화방의 최신 대화를 가져온다.
        val chatAction = chatManager
        if (chatAction.isStarRoom) {
            val chatRoom = result.chatRooms.first()
            val firstChatParam = StarChatParam(chatRoom.starId, chatRoom.databaseId)
            // collectLatest suspends until the latest-chat flow completes, and catch drops its
            // errors, so updateChats below runs only once that flow has ended.
            chatAction.getLatestChatUseCase(firstChatParam)
                .flowOn(K_2.b)
                .catch { }
                .collectLatest { latestChat -> chatAction.onLatestChat(latestChat) }
        }

        chatManager.updateChats(scope, chatManager.isStarRoom, result.chatRooms)
    }
}
