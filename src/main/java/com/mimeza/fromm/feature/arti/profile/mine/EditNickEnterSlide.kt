/*
 * Exposes slideInHorizontalTransition as a function reference over the back-stack transition
 * scope; MyProfileNavGraph uses it as the nickname editor's enter transition.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.navigation.slideInHorizontalTransition

internal val EditNickEnterSlide =
    AnimatedContentTransitionScope<NavBackStackEntry>::slideInHorizontalTransition
