/*
 * Replays OptionList with its stored items, hide flag, hidden-click callback and modifier, using
 * whichever composer invoke receives.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2

private class OptionListWrapper(
    private val items: List<OptionItem>,
    private val hide: Boolean,
    private val onClickHidden: () -> Unit,
    private val modifier: o_2,
    private val `$changed`: Int,
    private val `$default`: Int
) : (h_2, Int) -> Unit {
    override fun invoke(
        p1: h_2,
        p2: Int
    ) {
        // p2 goes unused; only the stored $changed, with bit 0 forced on so 0 becomes 1, reaches
        // m_2.Z, and $default passes through as stored.
        OptionList(
            items = items,
            hide = hide,
            onClickHidden = onClickHidden,
            modifier = modifier,
            `$composer` = p1,
            `$changed` = m_2.Z(`$changed` or 1),
            `$default` = `$default`,
        )
    }
}
