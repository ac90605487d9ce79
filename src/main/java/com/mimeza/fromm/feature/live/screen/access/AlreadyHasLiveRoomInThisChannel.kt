package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Replaces only the channel and live room pair; copy keeps every other state field.
 */
private data class AlreadyHasLiveRoomInThisChannel(
	val channelAndLiveRoomId: Pair<FrommIssuedId, String>,
) : StateTransform({ state ->
	state.copy(channelAndLiveRoomId = channelAndLiveRoomId)
})
