/*
 * StateTransform that copies a channel and live-room id pair into AccessState, with a non-null
 * room id.
 */
package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.arti.friends.StateTransform

internal data class AlreadyHasLiveRoomInThisChannel(
	val channelAndLiveRoomId: Pair<String, String>,
) : StateTransform({ state: AccessState ->
	state.copy(channelAndLiveRoomId = channelAndLiveRoomId)
})
