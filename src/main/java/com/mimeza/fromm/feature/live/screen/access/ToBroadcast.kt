/*
 * AccessEffect carrying a channel and live-room id pair; unlike AccessState's pair, the room id is
 * non-null.
 */
package com.mimeza.fromm.feature.live.screen.access

internal data class ToBroadcast(
	val channelAndLiveRoomId: Pair<String, String>,
) : AccessEffect
