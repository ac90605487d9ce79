/*
 * A CreateLiveRoomFailure subtype carrying a live room id, printed as Success.
 */
package com.mimeza.fromm.domain.live.usecases

data class LiveRoomSuccess(val liveRoomId: String): CreateLiveRoomFailure() {
    override fun toString() = "Success(liveRoomId=$liveRoomId)"
}
