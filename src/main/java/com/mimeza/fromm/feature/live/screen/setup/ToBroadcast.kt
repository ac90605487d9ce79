/*
 * Setup effect for moving on to broadcast, carrying a pair of untyped values.
 */
package com.mimeza.fromm.feature.live.screen.setup

data class ToBroadcast(
    val channelAndLiveRoomId: Pair<*, *>
): SetupEffect
