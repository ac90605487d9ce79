/*
 * Forwards a result's latest chats to the manager's latestChats stream.
 */
package com.mimeza.fromm.star.manager

import com.mimeza.fromm.domain.star.usecase.usecase.LatestChatsResult

suspend fun emitLatestChats(it: LatestChatsResult, manager: ChatManager) {
    manager.latestChats.emit(it.latestChats)
}
