/*
 * Click handler that sends ActionNavigateBack to the SetUpViewModel on each call.
 */
package com.mimeza.fromm.feature.live.screen.setup

internal class OnNavigateBackClick(
    private val viewModel: SetUpViewModel,
) : () -> Unit {

    override fun invoke() = viewModel.handleAction(action = ActionNavigateBack)
}
