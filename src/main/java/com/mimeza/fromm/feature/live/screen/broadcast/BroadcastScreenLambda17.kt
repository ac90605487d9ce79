/*
 * Callback with no arguments that passes the HideOptionsSheet action to the view model's
 * handleAction.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

internal class BroadcastScreenLambda17(private val viewModel: BroadcastViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(HideOptionsSheet)
    }
}
