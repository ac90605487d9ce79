package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.mimeza.fromm.arti.friends.StateTransform
import auth.model.Profile

/**
 * Starts editing with origin as the profile that unedited fields fall back to; kind 5 like every
 * transform in this package.
 */
data class ChangeToEditProfile(val origin: Profile) : StateTransform({ state ->
    (state as MyProfileState).copy(mode = Edit(origin, null, null, null, null, null))
}, 5)
