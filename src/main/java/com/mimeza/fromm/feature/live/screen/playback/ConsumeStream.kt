/*
 * Playback event that carries a single LiveStream value.
 */
package com.mimeza.fromm.feature.live.screen.playback

import app.chat.model.LiveStream

data class ConsumeStream(
    val liveStream: LiveStream,
) : PlaybackEvent
