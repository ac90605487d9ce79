/*
 * A CreateLiveRoomFailure subtype carrying a live room id; printed as AlreadyThisChannel.
 */
package com.mimeza.fromm.domain.live.usecases

data class AlreadyThisChannel2(val liveRoomId: String): CreateLiveRoomFailure() {
    override fun toString() = "AlreadyThisChannel(liveRoomId=$liveRoomId)"
}
