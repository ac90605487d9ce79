/*
 * Same steps as the back callback, in the same order, except that it finally dispatches
 * SaveAction, so the edited status is returned.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import androidx.compose.runtime.S_2
import androidx.compose.ui.focus.l_2
import androidx.compose.ui.platform.B0_2

internal class ClearFocusAndDispatchSave(
    private val keyboardController: B0_2?,
    private val viewModel: EditStatusViewModel,
    private val focusRequester: S_2,
) : () -> Unit {

    override fun invoke() {
        (focusRequester.value as l_2).b()
        keyboardController?.a()
        viewModel.dispatchAction(SaveAction)
    }
}
