/*
 * Holds separate channel and live room ids with a usingCache flag; its toString labels the output
 * Param.
 */
package com.mimeza.fromm.domain.live.usecases

data class InitializeBroadcastParam(
    val channelId: String,
    val liveRoomId: String,
    val usingCache: Boolean
) {
    override fun toString(): String =
        "Param(channelId=$channelId, liveRoomId=$liveRoomId, usingCache=$usingCache)"
}
