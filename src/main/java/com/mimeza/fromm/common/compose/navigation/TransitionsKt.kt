package com.mimeza.fromm.common.compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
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
        easing = FastOutSlowInEasing
    )

    return fadeIn(animationSpec = defaultTween)
        .plus(scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(200, easing = LinearOutSlowInEasing)))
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
        easing = FastOutSlowInEasing
    )

    return fadeOut(animationSpec = defaultTween)
        .plus(scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(200, easing = FastOutLinearInEasing)))
}


/**
 * Leaves by moving half its height downward while fading out.
 */
fun slideOutVerticalTransition(): ExitTransition {
    return slideOutVertically(
        targetOffsetY = { it / 2 }
    ).plus(fadeOut())
}

/**
 * Enters from the right edge of the container, over the same 200 ms as the vertical slide.
 */
fun AnimatedContentTransitionScope<*>.slideInHorizontalTransition(): EnterTransition {
    return slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(200, easing = LinearOutSlowInEasing))
}

/**
 * Leaves toward the left edge of the container.
 */
fun AnimatedContentTransitionScope<*>.slideOutHorizontalTransition(): ExitTransition {
    return slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(200, easing = FastOutLinearInEasing))
}
