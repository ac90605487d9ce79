package com.mimeza.fromm.feature.arti.profile.mine

import com.mimeza.fromm.common.compose.navigation.slideInHorizontalTransition

internal val EditNickEnterSlide =
    ::slideInHorizontalTransition
