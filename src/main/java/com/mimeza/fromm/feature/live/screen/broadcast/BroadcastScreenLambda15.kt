/*
 * Callback with no arguments that passes the ChatReceivedTextHolderEvent action to the view
 * model's handleAction.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

internal class BroadcastScreenLambda15(private val viewModel: BroadcastViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(ChatReceivedTextHolderEvent)
    }
}
