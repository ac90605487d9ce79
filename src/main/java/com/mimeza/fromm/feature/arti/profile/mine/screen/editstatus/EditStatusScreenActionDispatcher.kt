/*
 * Wraps the view model as a (StatusAction) -> Unit handler that forwards each action unchanged.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

internal class EditStatusScreenActionDispatcher(
    private val viewModel: EditStatusViewModel,
) : (StatusAction) -> Unit {

    override fun invoke(action: StatusAction) {
        viewModel.dispatchAction(action = action)
    }
}
