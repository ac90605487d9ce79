/*
 * Collects the view model's effect flow for as long as the caller stays suspended, and passes only
 * effects of type T to the block.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel

internal suspend inline fun <reified T: BroadcastEvent> BaseViewModel<*, *>.collectActionFilterEffect(
        crossinline block: suspend (T) -> Unit
) {
    effectFlow.collect {
        // The type check works at runtime because T is reified; effects of any other type are
        // dropped without notice.
        if (it is T) block(it)
    }
}
