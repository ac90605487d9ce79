package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Only in Edit mode; "" (the Default choice) stands for the default background.
 */
data class ApplyChangedBackgroundImage(val backgroundImage: String) : StateTransform({ state ->
    state as MyProfileState
    state.copy(mode = (state.mode as Edit).copy(backgroundUrl = backgroundImage))
}, 5)
