package com.mimeza.fromm.arti.friends

/**
 * Kind 0, so reduce requires the incoming state to be a FriendState.
 */
data class SetFriends(
    val friends: List<ArtiFriend>
): StateTransform(
    delegate = androidx.media3.exoplayer.u_2(friends, 2),
    kind = 0
)
