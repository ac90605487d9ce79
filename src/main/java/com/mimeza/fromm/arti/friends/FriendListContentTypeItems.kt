/*
 * Adapts a per-friend content-type function into a lookup by index over a fixed friend list.
 */
package com.mimeza.fromm.arti.friends

import agency.AgencyStar

class FriendListContentTypeItems(
    private val contentType: Function1<AgencyStar, Any?>,
    private val items: List<AgencyStar>,
) : Function1<Int, Any?> {
    /**
     * An index outside items throws from the list access.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
