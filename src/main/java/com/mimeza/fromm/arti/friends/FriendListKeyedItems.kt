/*
 * Turns a per-friend key function into a key lookup by index over a fixed friend list.
 */
package com.mimeza.fromm.arti.friends

import agency.AgencyStar

class FriendListKeyedItems(
    private val key: Function1<AgencyStar, Any>,
    private val items: List<AgencyStar>,
) : Function1<Int, Any> {
    /**
     * With FriendArtiIdKey this returns the friend id, so friends sharing an id produce the same
     * key.
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
