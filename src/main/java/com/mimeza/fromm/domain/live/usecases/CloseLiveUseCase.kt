/*
 * Ends a live session by stopping the broadcast encoder first. It then hands the server-side room
 * close to fireAndForget.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.core.async.fireAndForget
import com.mimeza.fromm.domain.live.repositories.LiveRepository
import com.mimeza.fromm.feature.live.LiveBroadcastHandler

class CloseLiveUseCase(
    private val liveRepository: LiveRepository,
    private val broadcastHandler: LiveBroadcastHandler
) {
    suspend operator fun invoke(param: CloseLiveParam) {
        // The encoder stops on the caller's coroutine before the close request is launched.
        broadcastHandler.rootEncoder.stop()
        // closing the room on the server runs in the background
        fireAndForget {
            liveRepository.closeLiveRoom(param.channelAndLiveRoomId)
        }
    }
}
