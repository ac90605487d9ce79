/*
 * Forwards a search click to the view model as FriendIntent.Search.
 */
package com.mimeza.fromm.arti.friends

internal class FriendScreenSearchClick(
    private val viewModel: FriendViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.dispatchAction(FriendIntent.Search)
    }
}
