/*
 * A (Float) callback that sets isPlaying to false whatever Float it receives; the argument is
 * never read.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.S_2

import kotlin.Unit

internal class ReactionButtonScaleReset(
    private val isPlaying: S_2<Boolean>
) : (Float) -> Unit {

    override fun invoke(p1: Float) {
        isPlaying.value = false
    }
}
