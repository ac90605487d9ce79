/*
 * Input for a mute request, where duration is in seconds and defaults to 180.
 */
package com.mimeza.fromm.domain.live.usecases

data class MuteUserParam(
    val channelAndLiveRoomId: Pair<String, String>,
    val userId: String,
    val duration: Int = 180
)
