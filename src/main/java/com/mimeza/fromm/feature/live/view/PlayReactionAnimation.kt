/*
 * Calls a_2.f on the animatable at index only when its Q value is true; index must lie within
 * animatables or the lookup throws.
 */
package com.mimeza.fromm.feature.live.view

import com.airbnb.lottie.compose.c_2

internal suspend fun playReactionAnimation(animatables: List<c_2>, index: Int) {
    if ((animatables[index].Q.value as Boolean)) {
        com.airbnb.lottie.compose.a_2.f(animatables[index])
    }
}
