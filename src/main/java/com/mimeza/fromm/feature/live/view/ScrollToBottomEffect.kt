/*
 * Suspend effect that hands canAutoScrollBottom to onScrollChanged once each time it runs.
 */
package com.mimeza.fromm.feature.live.view

import kotlinx.coroutines.CoroutineScope

internal class ScrollToBottomEffect(
    private val onScrollChanged: (Boolean) -> Unit,
    private val canAutoScrollBottom: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        onScrollChanged(canAutoScrollBottom)
    }
}
