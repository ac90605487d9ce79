/*
 * Exposes slideOutHorizontalTransition as a function reference over the back-stack transition
 * scope; MyProfileNavGraph uses it as the status editor's exit transition.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideOutHorizontalTransition

internal val MyProfileExitSlide =
    AnimatedContentTransitionScope<NavBackStackEntry>::slideOutHorizontalTransition
