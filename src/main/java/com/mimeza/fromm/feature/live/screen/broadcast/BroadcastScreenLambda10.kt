/*
 * Callback with no arguments that passes the ChatActionListener action to the view model's
 * handleAction.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

internal class BroadcastScreenLambda10(private val viewModel: BroadcastViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(ChatActionListener)
    }
}
