/*
 * Collects the view model's effect flow and passes only ConsumeStream effects to the block,
 * dropping all others.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel

internal suspend inline fun BaseViewModel<*, *>.collectConsumeStreamEffect(
        crossinline block: suspend (BroadcastEvent.ConsumeStream) -> Unit
) {
    effectFlow.collect {
        if (it is BroadcastEvent.ConsumeStream) block(it)
    }
}
