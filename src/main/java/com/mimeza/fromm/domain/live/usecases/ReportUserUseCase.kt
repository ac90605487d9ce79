/*
 * Forwards the report's four fields, unchanged and in order, to the chat repository; any exception
 * from reportUser reaches the caller.
 */
package com.mimeza.fromm.domain.live.usecases

import javax.inject.Inject
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository

class ReportUserUseCase @Inject constructor(
    private val liveChatRepository: LiveChatRepository
) {

    suspend fun reportUser(param: ReportUserParam) {
        liveChatRepository.reportUser(
            param.channelAndLiveRoomId,
            param.userId,
            param.content,
            param.sendAt,
        )
    }

}
