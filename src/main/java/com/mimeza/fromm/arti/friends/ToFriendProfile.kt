/*
 * This navigation effect makes the feature open the profile activity for this arti id with
 * isOfficial set to false.
 */
package com.mimeza.fromm.arti.friends

data class ToFriendProfile(
    val artiId: String,
) : FriendEffect
