package com.mimeza.fromm.feature.arti.profile.mine

import com.mimeza.fromm.common.compose.navigation.slideOutHorizontalTransition

/**
 * Used by the editstatus route. It refers to the same function as EditNickExitSlide.
 */
internal val MyProfileExitSlide =
    ::slideOutHorizontalTransition
