package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Collects the view model's effects of type [E] and passes each one to [block].
 */
@Composable
inline fun <reified E> effect(
    viewModel: BaseViewModel<*, *>,
    noinline block: suspend (E) -> Unit,
) {
    // Collects while in composition; each block call finishes before the next matching effect is
    // taken.
    LaunchedEffect(Unit) {
        viewModel.effectFlow.filterIsInstance<E>().collect { block(it) }
    }
}
