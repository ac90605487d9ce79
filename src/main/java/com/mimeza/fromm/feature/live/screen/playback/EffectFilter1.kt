package com.mimeza.fromm.feature.live.screen.playback

import kotlinx.coroutines.flow.FlowCollector

/** Passes only [PlaybackEffect] values on to [upstream]. */
class EffectFilter1(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null never passes the type check, so null values are always dropped.
        if (value is PlaybackEffect) {
            upstream.emit(value)
        }
    }
}
