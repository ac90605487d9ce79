/*
 * When given a coroutine scope, this starts collecting the view model's effect flow into the
 * navigation callback. It then sends OnLaunch with the given status, calls a() on the focus
 * requester's value and calls b() on the keyboard controller if present.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import androidx.compose.runtime.S_2
import androidx.compose.ui.focus.l_2
import androidx.compose.ui.platform.B0_2
import com.mimeza.fromm.arti.friends.DelegatingFlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EditStatusLifecycleHandler(
    private val viewModel: EditStatusViewModel,
    private val navigation: (ToBack) -> Unit,
    private val status: String,
    private val keyboardController: B0_2?,
    private val focusRequester: S_2,
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        // Forwards navigation effects from the view model on the main thread.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effectFlow.collect(FilteredStatusCollector(DelegatingFlowCollector(navigation, 2)))
        }
        // launch returns without waiting for collection, so this runs right away; running the
        // handler again cannot reset edits, since the view model ignores OnLaunch once its state
        // has left INITIAL.
        viewModel.dispatchAction(OnLaunch(status))
        (focusRequester.value as l_2).a()
        keyboardController?.b()
    }
}
