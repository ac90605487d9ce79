/*
 * Sends host text through sendArtiMessage and maps success to HostMessageSuccess and any failure
 * to SendFailed.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.repositories.LiveChatRepository

class SendMessageFromHostUseCase(
    private val liveChatRepository: LiveChatRepository
) {
    suspend operator fun invoke(param: SendHostMessageParam): LiveSessionBase {
        // runCatching catches every Throwable, including cancellation, so a cancelled send also
        // returns SendFailed.
        return runCatching {
            liveChatRepository.sendArtiMessage(
                param.channelAndLiveRoomId,
                param.content
            )
        }.fold(
            { HostMessageSuccess(it) },
            { SendFailed }
        )
    }
}
