/*
 * Collects chats for the given ids and range on the IO dispatcher, skips chats whose
 * checkDuplicated(ids) is false, and passes each converted chat to addChat.
 */
package com.mimeza.fromm.star.manager

import com.mimeza.fromm.domain.star.usecase.usecase.StarChatsParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Suspends until the flow ends; the empty catch ends it quietly on an upstream error.
 */
internal suspend fun ChatManager.internalObserveChat(ids: List<String>, observeIndex: Int, databaseId: Int) {
    chatRoomUseCase(
        StarChatsParam(
            ids,
            isStar,
            observeIndex,
            databaseId
        )
    )
        .flowOn(Dispatchers.IO)
        .catch { }
        .collect { chat ->
            if (!chat.checkDuplicated(ids)) return@collect
            val c = chat.convert()
            addChat(c)
        }
}
