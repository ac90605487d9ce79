/*
 * Click handler that sends ActionClose to the SetUpViewModel on each call.
 */
package com.mimeza.fromm.feature.live.screen.setup

internal class OnCloseClick(
    private val viewModel: SetUpViewModel,
) : () -> Unit {

    override fun invoke() = viewModel.handleAction(action = ActionClose)
}
