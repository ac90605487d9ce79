/*
 * Wraps a friend id in OnClickFriendProfile and dispatches it to the view model.
 */
package com.mimeza.fromm.arti.friends

internal class FriendScreenFriendProfileClick(
    private val viewModel: FriendViewModel,
) : Function1<String, Unit> {
    override fun invoke(friendId: String) {
        viewModel.dispatchAction(OnClickFriendProfile(friendId))
    }
}
