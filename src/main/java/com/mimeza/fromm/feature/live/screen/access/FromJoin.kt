package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Stores the profile and the channel and live room ids, and marks the screen as opened to join.
 */
data class FromJoin(
    val profileUrl: String,
    val channelAndLiveRoomId: Pair<String, String>
) : StateTransform({ state: AccessState ->
    state.copy(profileUrl = profileUrl, channelAndLiveRoomId = channelAndLiveRoomId, from = AccessState.From.Join)
})
