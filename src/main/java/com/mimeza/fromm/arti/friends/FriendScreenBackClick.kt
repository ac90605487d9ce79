/*
 * Forwards a back click to the view model as FriendIntent.Back.
 */
package com.mimeza.fromm.arti.friends

internal class FriendScreenBackClick(
    private val viewModel: FriendViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.dispatchAction(FriendIntent.Back)
    }
}
