/*
 * Bundles a channel id and live room id pair with a usingCache flag; toString labels the output
 * Param.
 */
package com.mimeza.fromm.domain.live.usecases

data class ChannelLiveRoomParam(
    val channelAndLiveRoomId: Pair<String, String>,
    val usingCache: Boolean
) {
    override fun toString(): String =
        "Param(channelAndLiveRoomId=$channelAndLiveRoomId, usingCache=$usingCache)"
}
