/*
 * Reads the current frozen state and then the muted state from the chat repository, one after the
 * other, and returns both together as one result.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.repositories.LiveChatRepository

class UpdateLiveManageUseCase(private val liveChatRepository: LiveChatRepository) {
    suspend operator fun invoke(): FrozenMutedResult {
        return FrozenMutedResult(
            liveChatRepository.getCurrentFrozen(),
            liveChatRepository.getMuted()
        )
    }
}
