/*
 * Join check result used when the repository returned a PlaybackRoom.
 */
package com.mimeza.fromm.domain.live.usecases

data class MatchedWithGuest(val channelAndLiveRoomId: Pair<String, String>): LiveQueryBase()
