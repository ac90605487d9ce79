/*
 * Mutes a chat member by casting the repository to LiveChatRepositoryImpl and passing the room id
 * pair, member id and duration as muteSeconds.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository

class MuteUserUseCase(private val liveChatRepository: LiveChatRepository) {
    suspend operator fun invoke(param: MuteUserParam) {
        (liveChatRepository as LiveChatRepositoryImpl)
            .muteUser(
                roomId = param.channelAndLiveRoomId,
                memberId = param.userId,
                muteSeconds = param.duration
            )
    }
}
