/*
 * Suspend block that collects the view model's effect flow and passes effects to the navigation
 * block through a filtering collector wrapped in a delegating collector.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import com.mimeza.fromm.star.ui.chat.uploadimage.FilteredFlowCollector
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class EffectLaunchBlock(
    val viewModel: BaseViewModel<*, *>,
    val block: suspend (ImageUploadEffect.Navigation) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.effectFlow
            .collect(DelegatingFlowCollector(FilteredFlowCollector(block, 11)))
    }
}
