/*
 * Live room and channel failures, declared as AppException subtypes so they can be handled
 * together with it.
 */
package com.mimeza.fromm.domain.live.exceptions

import com.mimeza.fromm.domain.live.models.RoomInfo.Target
import messages.LiveErrorMessages

/**
 * Every subtype shares the unexpected-error message, so callers must tell the cases apart by type,
 * not by message text.
 */
sealed class LiveException: AppException(
    message = LiveErrorMessages.unexpectedError,
) {
    data object NotFoundLiveRoom: LiveException()
    data object NotFoundLiveChatRoom: LiveException()
    data object BannedUser: LiveException()
    data object ChannelIsFrozen: LiveException()
    data object AlreadyOtherChannel: LiveException()
    data object InAppropriateUser: LiveException()
    /**
     * The data class cases carry context such as the room id, the targets involved or the state.
     */
    data class AlreadyThisChannel(val liveRoomId: String): LiveException()
    data class NotTargets(val targets: List<Target>): LiveException()
    data class AccessDeniedByUnusedTarget(val targets: List<Target>): LiveException()
    data class AccessDeniedByLiveAccessible(val liveAccessible: List<Target>): LiveException()
    data class InAppropriateState(val state: String): LiveException()
}
