/*
 * Same check as SampledEffectFilter1: only PlaybackSampledEffect values reach upstream, in arrival
 * order.
 */
package com.mimeza.fromm.feature.live.screen.playback

import kotlinx.coroutines.flow.FlowCollector

/** Passes only [PlaybackSampledEffect] values on to [upstream]. */
class SampledEffectFilter2(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values of other types, and null, return at once without reaching upstream.
        if (value is PlaybackSampledEffect) {
            upstream.emit(value)
        }
    }
}
