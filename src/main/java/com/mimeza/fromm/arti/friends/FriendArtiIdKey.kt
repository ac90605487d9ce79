/*
 * Maps each friend to its id string, which serves as that friend's key in the lazy list.
 */
package com.mimeza.fromm.arti.friends

import agency.AgencyStar

internal object FriendArtiIdKey : Function1<AgencyStar, String> {
    override fun invoke(friend: AgencyStar): String = friend.id
}
