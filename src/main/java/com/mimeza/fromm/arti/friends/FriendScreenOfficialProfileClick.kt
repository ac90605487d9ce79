/*
 * Wraps a friend id in OnClickFriendOfficialProfile and dispatches it to the view model.
 */
package com.mimeza.fromm.arti.friends

internal class FriendScreenOfficialProfileClick(
    private val viewModel: FriendViewModel,
) : Function1<String, Unit> {
    override fun invoke(friendId: String) {
        viewModel.dispatchAction(OnClickFriendOfficialProfile(friendId))
    }
}
