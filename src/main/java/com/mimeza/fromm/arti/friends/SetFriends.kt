/*
 * Replaces a FriendState's friends list; kind 0 selects the FriendState cast.
 */
package com.mimeza.fromm.arti.friends

import agency.AgencyStar

data class SetFriends(
    val friends: List<AgencyStar>
): StateTransform(
    delegate = { (it as FriendState).copy(friends = friends) },
    kind = 0
)
