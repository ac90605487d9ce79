/*
 * Binds one friend to the profile handler, turning a click with no arguments into a call with that
 * friend's id.
 */
package com.mimeza.fromm.arti.friends

import agency.AgencyStar

internal class FriendProfileClick(
    private val onClickFriendProfile: Function1<String, Unit>,
    private val item: AgencyStar,
) : Function0<Unit> {
    override fun invoke() {
        onClickFriendProfile.invoke(item.id)
    }
}
