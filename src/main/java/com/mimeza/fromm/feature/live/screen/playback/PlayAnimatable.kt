package com.mimeza.fromm.feature.live.screen.playback

import com.airbnb.lottie.compose.a_2
import com.airbnb.lottie.compose.c_2
import com.airbnb.lottie.compose.f_2
import com.airbnb.lottie.compose.g_2

/**
 * Plays the Lottie animation at the specified index of a list of animations.
 * @param animatables The list of animations.
 * @param index The index of the animation to play.
 * @param lottieComposition The Lottie composition to use for the animation.
 */
internal suspend fun playAnimatable(
    animatables: List<c_2>,
    index: Int,
    lottieComposition: f_2
) {
    // Throws IndexOutOfBoundsException when index is outside the range of animatables.
    val animatable = animatables[index]
    // Throws ClassCastException unless lottieComposition is a g_2.
    val composition = (lottieComposition as g_2).value
    a_2.c(animatable, composition)
}
