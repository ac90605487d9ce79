/*
 * Callback with no arguments that passes the AudioDataChangedListener action to the view model's
 * handleAction.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

internal class BroadcastScreenLambda11(private val viewModel: BroadcastViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(AudioDataChangedListener)
    }
}
