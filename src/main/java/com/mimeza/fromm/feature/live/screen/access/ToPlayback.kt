/*
 * AccessEffect with the same non-null channel and room id pair as ToBroadcast.
 */
package com.mimeza.fromm.feature.live.screen.access

internal data class ToPlayback(
	val channelAndLiveRoomId: Pair<String, String>,
) : AccessEffect
