package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.google.firebase.messaging.n_2
import com.mimeza.fromm.arti.friends.StateTransform
import auth.model.Profile

/**
 * user and editMode reach n_2 together from this single transform.
 */
data class OnUserProfileLoaded(val user: Profile, val editMode: Boolean) : StateTransform(n_2(1, user, editMode), 5)
