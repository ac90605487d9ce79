/*
 * Playback event that carries one LiveEvent in liveManageStream.
 */
package com.mimeza.fromm.feature.live.screen.playback

import app.chat.model.LiveEvent

data class ConsumeManageStream(
    val liveManageStream: LiveEvent,
) : PlaybackEvent
