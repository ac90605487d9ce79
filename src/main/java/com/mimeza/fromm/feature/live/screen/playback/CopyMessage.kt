/*
 * Carries text content as a PlaybackEvent; equality compares the content string.
 */
package com.mimeza.fromm.feature.live.screen.playback

data class CopyMessage(val content: String) : PlaybackEvent
