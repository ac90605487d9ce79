/*
 * Leaves a live room by clearing the live repository's room cache and then exiting the chat
 * channel. Both steps run inside a fireAndForget block called from a non-suspending invoke.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.core.async.fireAndForget
import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import com.mimeza.fromm.data.repositories.live.LiveRepositoryImpl
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository
import com.mimeza.fromm.domain.live.repositories.LiveRepository

class ExitLiveRoomUseCase(
    private val liveRepository: LiveRepository,
    private val liveChatRepository: LiveChatRepository
) {
    operator fun invoke() {
        // The block clears the cache before the channel exit. Both casts need the concrete
        // repository implementations to be injected.
        fireAndForget {
            (liveRepository as LiveRepositoryImpl).roomCache.clear()
            (liveChatRepository as LiveChatRepositoryImpl).apply {
                this.sendbirdService.exitChannel()
            }
        }
    }
}
