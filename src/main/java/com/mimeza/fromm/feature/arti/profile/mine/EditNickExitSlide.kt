package com.mimeza.fromm.feature.arti.profile.mine

import com.mimeza.fromm.common.compose.navigation.slideOutHorizontalTransition

internal val EditNickExitSlide =
    ::slideOutHorizontalTransition
