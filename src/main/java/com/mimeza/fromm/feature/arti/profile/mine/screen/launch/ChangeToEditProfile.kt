package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.google.firebase.remoteconfig.d_2
import com.mimeza.fromm.arti.friends.StateTransform
import auth.model.Profile

/**
 * origin goes whole to d_2; every transform in this package passes 5 to StateTransform.
 */
data class ChangeToEditProfile(val origin: Profile) : StateTransform(d_2(origin, 5), 5)
