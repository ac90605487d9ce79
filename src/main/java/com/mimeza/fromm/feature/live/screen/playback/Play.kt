/*
 * A PlaybackEvent holding a playback URL string, with data-class value equality.
 */
package com.mimeza.fromm.feature.live.screen.playback

data class Play(val playbackUrl: String) : PlaybackEvent
