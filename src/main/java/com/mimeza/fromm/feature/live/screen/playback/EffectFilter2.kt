package com.mimeza.fromm.feature.live.screen.playback

import kotlinx.coroutines.flow.FlowCollector

/** Passes only [PlaybackEvent] values on to [upstream]. */
class EffectFilter2(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // CopyMessage and Play pass this check, as both implement PlaybackEvent.
        if (value is PlaybackEvent) {
            upstream.emit(value)
        }
    }
}
