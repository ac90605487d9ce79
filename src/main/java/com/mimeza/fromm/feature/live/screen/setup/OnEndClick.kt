/*
 * Click handler that sends ActionEnd to the SetUpViewModel on each call.
 */
package com.mimeza.fromm.feature.live.screen.setup

internal class OnEndClick(
    private val viewModel: SetUpViewModel,
) : () -> Unit {

    override fun invoke() = viewModel.handleAction(action = ActionEnd)
}
