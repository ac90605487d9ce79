/*
 * Click handler for the reaction button that updates isPlaying and then always forwards the click
 * to onClick.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.B0_2
import androidx.compose.runtime.S_2

import kotlin.Unit

internal class ReactionButtonClick(
    private val to: Float,
    private val onClick: () -> Unit,
    private val isPlaying: S_2<Boolean>,
    private val scale: B0_2<Float>
) : () -> Unit {
    override fun invoke() {
        // An idle button starts playing. A playing one stops only once scale equals to, so a click
        // while scale differs from to leaves isPlaying true.
        if (isPlaying.value.not()) {
            isPlaying.value = true
        } else if (scale.value == to) {
            isPlaying.value = false
        }
        onClick.invoke()
    }
}
