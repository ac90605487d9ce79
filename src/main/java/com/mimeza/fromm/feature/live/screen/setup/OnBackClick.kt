/*
 * Click handler that sends ActionBack to the SetUpViewModel on each call.
 */
package com.mimeza.fromm.feature.live.screen.setup

internal class OnBackClick(
    private val viewModel: SetUpViewModel,
) : () -> Unit {

    override fun invoke() = viewModel.handleAction(action = ActionBack)
}
