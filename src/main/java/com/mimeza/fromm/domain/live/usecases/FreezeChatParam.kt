/*
 * Carries a channel and live room id pair and whether chat should be frozen.
 */
package com.mimeza.fromm.domain.live.usecases

data class FreezeChatParam(
    val channelAndLiveRoomId: Pair<String, String>,
    val freeze: Boolean
) {
    override fun toString() = "Param(channelAndLiveRoomId=$channelAndLiveRoomId, freeze=$freeze)"
}
