package com.mimeza.fromm.arti.friends

import auth.model.User

/**
 * Also kind 0: the state passed to reduce must be a FriendState.
 */
data class SetMyProfile(
    val profile: User
): StateTransform(
    delegate = com.google.firebase.remoteconfig.d_2(profile, 3),
    kind = 0
)
