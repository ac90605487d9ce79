/*
 * Asks the repository whether a live room may be created for a channel and turns the outcome into
 * a LiveCommandBase. Normal return gives Hosting, and the two known refusals become
 * AlreadyThisChannel or OtherChannelLive. Any other exception propagates.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.exceptions.LiveException
import com.mimeza.fromm.domain.live.repositories.LiveRepository

class CheckCreateLiveRoomUseCase(
    private val liveRepository: LiveRepository
) {

    suspend fun checkCreateLiveRoom(param: ChannelParam): LiveCommandBase {
        return try {
            liveRepository.checkCreate(param.channelId)
            Hosting
        } catch (e: Exception) {
            when (e) {
                is LiveException.AlreadyThisChannel -> {
                    // Qualified name picks this package's result class, not the exception with the
                    // same simple name.
                    com.mimeza.fromm.domain.live.usecases.AlreadyThisChannel(
                        e.liveRoomId
                    )
                }
                // Compared with == rather than is, so only that exact value matches.
                LiveException.AlreadyOtherChannel -> {
                    OtherChannelLive
                }
                else -> {
                    throw e
                }
            }
        }
    }

}
