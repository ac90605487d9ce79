/*
 * Deletes one live chat message by passing the room pair first, then the message id, to the chat
 * repository.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.repositories.LiveChatRepository

class DeleteMessageUseCase(
    private val liveChatRepository: LiveChatRepository
) {
    suspend operator fun invoke(param: DeleteMessageParam) =
        liveChatRepository.deleteMessage(param.channelAndLiveRoomId, param.messageId)
}
