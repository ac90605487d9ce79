/*
 * Closes a live room by passing the channel and live room id pair from the construction-time param
 * to the live repository.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.data.repositories.live.LiveRepositoryImpl
import com.mimeza.fromm.domain.live.repositories.LiveRepository

internal class CloseLiveRoomTask(
    private val liveRepository: LiveRepository,
    private val args: CloseLiveParam
) {
    /**
     * Takes no arguments because the ids are fixed when the task is built.
     */
    suspend operator fun invoke() {
        (liveRepository as LiveRepositoryImpl).closeLiveRoom(args.channelAndLiveRoomId)
    }
}
