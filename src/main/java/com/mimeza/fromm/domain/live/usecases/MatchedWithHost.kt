/*
 * Join check result used when the repository returned a BroadcastRoom.
 */
package com.mimeza.fromm.domain.live.usecases

data class MatchedWithHost(val channelAndLiveRoomId: Pair<String, String>): LiveQueryBase()
