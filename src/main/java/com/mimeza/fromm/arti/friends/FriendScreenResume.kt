/*
 * Dispatches FriendIntent.Resume to the view model; the coroutine scope argument is not used.
 */
package com.mimeza.fromm.arti.friends

import kotlinx.coroutines.CoroutineScope

internal class FriendScreenResume(
    private val viewModel: FriendViewModel,
) : Function1<CoroutineScope, Unit> {
    override fun invoke(scope: CoroutineScope) {
        viewModel.dispatchAction(FriendIntent.Resume)
    }
}
