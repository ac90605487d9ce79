/*
 * Replaces a FriendState's myProfile; kind 0 selects the FriendState cast.
 */
package com.mimeza.fromm.arti.friends

import auth.model.User

data class SetMyProfile(
    val profile: User
): StateTransform(
    delegate = { (it as FriendState).copy(myProfile = profile) },
    kind = 0
)
