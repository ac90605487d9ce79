/*
 * Click handler that sends ActionCreateRoom to the SetUpViewModel on each call.
 */
package com.mimeza.fromm.feature.live.screen.setup

internal class OnCreateRoomClick(
    private val viewModel: SetUpViewModel,
) : () -> Unit {

    override fun invoke() = viewModel.handleAction(action = ActionCreateRoom)
}
