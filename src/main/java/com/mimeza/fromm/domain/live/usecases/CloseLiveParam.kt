/*
 * Holds the channel and live room id pair that CloseLiveUseCase closes.
 */
package com.mimeza.fromm.domain.live.usecases

data class CloseLiveParam(
    val channelAndLiveRoomId: Pair<String, String>
) {
    override fun toString() = "Param(channelAndLiveRoomId=$channelAndLiveRoomId)"
}
