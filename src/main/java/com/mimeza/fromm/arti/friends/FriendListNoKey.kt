/*
 * Returns null for any input; it supplies the content type for every friend row.
 */
package com.mimeza.fromm.arti.friends

object FriendListNoKey : Function1<Any?, Any?> {
    override fun invoke(friend: Any?): Nothing? = null
}
