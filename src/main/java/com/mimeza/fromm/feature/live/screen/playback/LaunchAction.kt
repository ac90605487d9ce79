/*
 * Dispatches the given action to the view model once on entering composition; the constant key
 * ignores later changes to the action.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction

@Composable
inline fun onLaunch(viewModel: BaseViewModel<*, *>, action: MviAction) {
    LaunchedEffect(Unit) {
        viewModel.handleAction(action)
    }
}
