/*
 * Freezes or unfreezes a live room's chat by handing the param's id pair and freeze flag to the
 * chat repository.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository

class FreezeChatUseCase(
    private val liveChatRepository: LiveChatRepository
) {
    suspend operator fun invoke(param: FreezeChatParam) {
        (liveChatRepository as LiveChatRepositoryImpl).freezeChat(param.channelAndLiveRoomId, param.freeze)
    }
}
