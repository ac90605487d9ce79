/*
 * Sets lastJoinedAt on the star's chat room to the read time and emits the updated room list at
 * once. It then sends the time to the repository through a SwitchingFlow and suspends until that
 * flow completes. An unknown starId returns before either step.
 */
package com.mimeza.fromm.star.manager

import com.mimeza.fromm.data.star.repositories.SwitchingFlow
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateLastReadMessageParam
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

internal suspend fun ChatManager.updateChatRoomLastReadMessageAt(
    starId: String,
    lastReadMessageAt: Date
) {
    val index = chatRoomState.value.indexOfFirst { it.starId == starId }

    if (index < 0) return

    val newList = chatRoomState.value.toMutableList()
    // The local list is emitted before the repository call, so observers already see the new time
    // if persisting fails.
    newList[index] = newList[index].copy(lastJoinedAt = lastReadMessageAt)

    chatRoomFlow.emit(newList)

    // Persist the last read time
    UpdateLastReadMessageParam(starId, lastReadMessageAt)
        .let {
            SwitchingFlow(
                chatRoomDependencies.chatRoomRepository.updateLastReadMessageAt(starId, lastReadMessageAt),
                it,
                8
            )
        }
        .flowOn(Dispatchers.IO)
        .collectLatest { }
}
