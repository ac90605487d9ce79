package com.mimeza.fromm.feature.live.screen.playback

import kotlinx.coroutines.flow.FlowCollector

/** Passes only [PlaybackSideEffect] values on to [upstream]. */
class EffectFilter4(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Dropped values are not counted or reported; only matches reach upstream.
        if (value is PlaybackSideEffect) {
            upstream.emit(value)
        }
    }
}
