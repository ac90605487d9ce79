package com.mimeza.fromm.feature.live.screen.broadcast

/**
 * Action dispatched on launch.
 * Carries a [Pair] of channelId and liveRoomId.
 */
data class OnLaunch(val channelAndLiveRoomId: Pair<String, String>) : BroadcastIntent
