package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.exceptions.LiveException
import com.mimeza.fromm.domain.live.repositories.LiveRepository

/**
 * Maps repository outcomes and known LiveException cases onto result types; any other exception is
 * rethrown to the caller.
 */
class CreateLiveRoomUseCase(private val liveRepository: LiveRepository) {
    suspend operator fun invoke(param: CreateLiveParam): CreateLiveRoomFailure {
        try {
            // Targets are sent as their lowercased names, and only the room info of the response
            // is used, for the room id.
            return liveRepository.createLiveRoom(
                param.channelId,
                param.title,
                param.targets.map { it.name.lowercase() }
            )
                .let { LiveRoomSuccess(it.roomInfo.roomId) }
        } catch (e: Exception) {
            return when (e) {
                is LiveException.AlreadyThisChannel -> AlreadyThisChannel2(e.liveRoomId)
                // Matched by equality rather than type, so this case is a single object.
                LiveException.AlreadyOtherChannel -> CreateRoomSuccessResult
                is LiveException.AccessDeniedByLiveAccessible,
                is LiveException.AccessDeniedByUnusedTarget -> AccessDeniedResult
                else -> throw e
            }
        }
    }
}
