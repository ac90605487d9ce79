/*
 * Filters values emitted into it, forwarding PlaybackSampledEffect instances to upstream
 * unchanged.
 */
package com.mimeza.fromm.feature.live.screen.playback

import kotlinx.coroutines.flow.FlowCollector

/** Passes only [PlaybackSampledEffect] values on to [upstream]. */
class SampledEffectFilter1(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value, including null, is dropped without suspending.
        if (value is PlaybackSampledEffect) {
            upstream.emit(value)
        }
    }
}
