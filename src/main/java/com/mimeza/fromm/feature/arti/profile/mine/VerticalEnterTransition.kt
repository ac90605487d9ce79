/*
 * Enter transition for the image detail route. It ignores its scope argument and returns
 * slideInVerticalTransition().
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideInVerticalTransition

internal val VerticalEnterTransition =
    { _: AnimatedContentTransitionScope<NavBackStackEntry> -> slideInVerticalTransition() }
