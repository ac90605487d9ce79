package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * The lambda nests the whole channelAndLiveRoomId pair inside a pair with profileUrl, rather than
 * flattening it.
 */
data class FromJoin(
    val profileUrl: String,
    val channelAndLiveRoomId: Pair<String, String>
) : StateTransform({ profileUrl to channelAndLiveRoomId }, 9)
