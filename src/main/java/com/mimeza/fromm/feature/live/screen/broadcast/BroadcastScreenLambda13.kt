/*
 * Callback with no arguments that passes the ChannelActionListener action to the view model's
 * handleAction.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

internal class BroadcastScreenLambda13(private val viewModel: BroadcastViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(ChannelActionListener)
    }
}
