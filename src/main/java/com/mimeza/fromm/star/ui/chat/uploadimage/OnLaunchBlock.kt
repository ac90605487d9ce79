package com.mimeza.fromm.star.ui.chat.uploadimage

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import kotlinx.coroutines.CoroutineScope

internal class OnLaunchBlock(
    val viewModel: BaseViewModel<*, *>,
    val action: MviAction,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Passes the action to viewModel.handleAction once per launch of this block.
        viewModel.handleAction(action)
    }
}
