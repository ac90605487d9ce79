/*
 * A FriendEffect carrying only an artiId, which FriendFilterCollector passes through.
 */
package com.mimeza.fromm.arti.friends

data class ToOfficialProfile(
    val artiId: String
): FriendEffect
