/*
 * Takes a coroutine scope but never uses it and launches nothing; each call passes the
 * OnLifecycleEvent action straight to the view model's handleAction.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import kotlinx.coroutines.CoroutineScope

@Suppress("ktlint:standard:max-line-length")
internal class BroadcastScreenLambda2(private val viewModel: BroadcastViewModel) :
    Function1<CoroutineScope, Unit> {
    override operator fun invoke(scope: CoroutineScope) {
        viewModel.handleAction(OnLifecycleEvent)
    }
}
