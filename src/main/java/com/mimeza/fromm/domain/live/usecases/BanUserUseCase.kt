/*
 * Bans a chat member by casting the repository to LiveChatRepositoryImpl and passing the room id
 * pair, user id and message content.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository

class BanUserUseCase(private val liveChatRepository: LiveChatRepository) {
    /**
     * The content field is sent as the nickname, and any other repository type throws
     * ClassCastException.
     */
    suspend operator fun invoke(param: SendMessageParam) {
        (liveChatRepository as LiveChatRepositoryImpl).banUser(
            roomId = param.channelAndLiveRoomId,
            memberId = param.userId,
            nickname = param.content
        )
    }
}
