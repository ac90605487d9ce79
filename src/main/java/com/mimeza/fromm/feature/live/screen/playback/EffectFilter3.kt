package com.mimeza.fromm.feature.live.screen.playback

import kotlinx.coroutines.flow.FlowCollector

/** Passes only [PlaybackUiEffect] values on to [upstream]. */
class EffectFilter3(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values failing the check return at once without suspending or signalling.
        if (value is PlaybackUiEffect) {
            upstream.emit(value)
        }
    }
}
