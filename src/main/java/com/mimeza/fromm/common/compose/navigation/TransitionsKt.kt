package com.mimeza.fromm.common.compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.u_2
import androidx.compose.animation.core.v_2
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/**
 * Both parts use 200 ms, so the fade and the scope's transition finish together.
 */
fun enterSlideInVertical(scope: AnimatedContentTransitionScope<*>): EnterTransition {
    val defaultTween = tween<Float>(
        durationMillis = 200,
        easing = v_2.c
    )

    return fadeIn(animationSpec = defaultTween)
        .plus(AnimatedContentTransitionScope.h(scope, tween(200, easing = u_2.b)))
}


/**
 * Enters from half the content height below, e.g. a 600 px screen starts 300 px down; odd heights
 * round down.
 */
fun slideInVerticalTransition(): EnterTransition {
    return slideInVertically(
        initialOffsetY = { it / 2 }
    ).plus(fadeIn())
}

fun exitSlideOutVertical(scope: AnimatedContentTransitionScope<*>): ExitTransition {
    val defaultTween = tween<Float>(
        durationMillis = 200,
        easing = v_2.c
    )

    return fadeOut(animationSpec = defaultTween)
        .plus(AnimatedContentTransitionScope.i(scope, tween(200, easing = u_2.a)))
}


/**
 * Leaves by moving half its height downward while fading out.
 */
fun slideOutVerticalTransition(): ExitTransition {
    return slideOutVertically(
        targetOffsetY = { it / 2 }
    ).plus(fadeOut())
}
