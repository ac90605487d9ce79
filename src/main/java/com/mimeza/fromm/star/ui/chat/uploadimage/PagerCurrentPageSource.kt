/*
 * Reads the pager's current page. Used as a snapshotFlow source, this read is tracked, so page
 * changes produce new values.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.internal.Lambda

internal class PagerCurrentPageSource(
    val pagerState: PagerState,
) : Lambda<Int>(0), Function0<Int> {

    override fun invoke(): Int = pagerState.currentPage
}
