package com.mimeza.fromm.feature.arti.profile.mine

import com.mimeza.fromm.common.compose.navigation.slideInHorizontalTransition

/**
 * Used by the editstatus route. It refers to the same function as EditNickEnterSlide.
 */
internal val MyProfileEnterSlide =
    ::slideInHorizontalTransition
