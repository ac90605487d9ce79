/*
 * Suspend effect that turns pager page changes into onPageChanged calls. The snapshotFlow emits
 * the current page first, then each new page that differs from the previous one, and collection
 * lasts until the launching scope is cancelled.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal class PagerPageChangedEffect(
    val pagerState: PagerState,
    val onPageChanged: Function1<Int, Unit>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(PagerCurrentPageSource(pagerState)).collect { onPageChanged(it) }
    }
}
