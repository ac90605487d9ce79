/*
 * This intent carries the tapped friend's arti id, and the view model answers it with a
 * ToFriendProfile effect.
 */
package com.mimeza.fromm.arti.friends

data class OnClickFriendProfile(
    val artiId: String,
) : FriendIntent()
