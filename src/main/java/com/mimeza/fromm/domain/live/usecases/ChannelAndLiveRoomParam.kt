/*
 * Holds a pair of ids; toString prints it with a Param label.
 */
package com.mimeza.fromm.domain.live.usecases

data class ChannelAndLiveRoomParam(val channelAndLiveRoomId: Pair<String, String>) {
    override fun toString(): String = "Param(channelAndLiveRoomId=$channelAndLiveRoomId)"
}
