/*
 * Playback action sent at launch, carrying the id pair and isPipMode.
 */
package com.mimeza.fromm.feature.live.screen.playback

data class OnLaunch(val channelAndLiveRoomId: Pair<String, String>, val isPipMode: Boolean) :
    PlaybackAction
