/*
 * A callback that only sends BackAction to the view model.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

internal class DispatchBackAction(
    private val viewModel: EditStatusViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.dispatchAction(BackAction)
    }
}
