/*
 * Wraps message text as a PlaybackAction2, compared by its content value.
 */
package com.mimeza.fromm.feature.live.screen.playback

data class OnClickSendMessage(val content: String) : PlaybackAction2
