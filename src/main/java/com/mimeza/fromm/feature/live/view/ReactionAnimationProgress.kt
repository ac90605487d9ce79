/*
 * Reads the N value of the animatable at index and converts it to Float on every invoke, so each
 * call returns the value held at that moment rather than one captured at construction.
 */
package com.mimeza.fromm.feature.live.view

import com.airbnb.lottie.compose.c_2

private class ReactionAnimationProgress(
    private val animatables: List<c_2>,
    private val index: Int
) : () -> Float {
    override fun invoke(): Float {
        return (animatables[index].N.value as Number).toFloat()
    }
}
