/*
 * Fetches the room for the given channel and room id pair, passing false as the repository's
 * second argument. It maps the room type or a known refusal to a LiveQueryBase outcome for
 * joining.
 */
package com.mimeza.fromm.domain.live.usecases

import app.chat.model.BroadcastRoom
import app.chat.model.PlaybackRoom
import com.mimeza.fromm.domain.live.exceptions.LiveException
import com.mimeza.fromm.domain.live.repositories.LiveRepository

class CheckJoinLiveRoomUseCase(
    private val liveRepository: LiveRepository
) {
    suspend operator fun invoke(param: ChannelAndLiveRoomParam): LiveQueryBase {
        try {
            val liveRoomReference =
                liveRepository.getLiveRoom(param.channelAndLiveRoomId, false)

            // A BroadcastRoom yields MatchedWithHost and a PlaybackRoom yields MatchedWithGuest,
            // and both echo the requested id pair.
            return when (liveRoomReference) {
                is BroadcastRoom ->
                    MatchedWithHost(param.channelAndLiveRoomId)

                is PlaybackRoom ->
                    MatchedWithGuest(param.channelAndLiveRoomId)
            }
        } catch (e: Exception) {
            // Only NotTargets and BannedUser become results, and NotTargets passes its target list
            // along.
            when (e) {
                is LiveException.NotTargets ->
                    return RestrictedTarget(e.targets)

                is LiveException.BannedUser ->
                    return Banned
            }
            // Every other exception, including cancellation, reaches the caller unchanged.
            throw e
        }
    }
}
