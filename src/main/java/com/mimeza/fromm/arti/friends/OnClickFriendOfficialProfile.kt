/*
 * This intent carries the arti id of a friend whose official profile was tapped, and the view
 * model answers it with ToOfficialProfile.
 */
package com.mimeza.fromm.arti.friends

data class OnClickFriendOfficialProfile(
    val artiId: String,
) : FriendIntent()
