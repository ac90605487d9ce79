/*
 * Close handler that sends ScreenAction, the same action OnScreenActionTap sends.
 */
package com.mimeza.fromm.feature.live.screen.setup

internal class OnScreenActionClose(
    private val viewModel: SetUpViewModel,
) : () -> Unit {

    override fun invoke() = viewModel.handleAction(action = ScreenAction)
}
