/*
 * Exit transition for the image detail route. It ignores its scope argument and returns
 * slideOutVerticalTransition().
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideOutVerticalTransition

internal val VerticalExitTransition =
    { _: AnimatedContentTransitionScope<NavBackStackEntry> -> slideOutVerticalTransition() }
