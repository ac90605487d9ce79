/*
 * A callback that calls b() on the focus requester's value, then a() on the keyboard controller if
 * present, and finally sends BackAction to the view model.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import androidx.compose.runtime.S_2
import androidx.compose.ui.focus.l_2
import androidx.compose.ui.platform.B0_2

internal class ClearFocusAndDispatchBack(
    private val keyboardController: B0_2?,
    private val viewModel: EditStatusViewModel,
    private val focusRequester: S_2,
) : () -> Unit {

    override fun invoke() {
        (focusRequester.value as l_2).b()
        keyboardController?.a()
        viewModel.dispatchAction(BackAction)
    }
}
