/*
 * Replays OptionIcon with the stored arguments and whichever composer invoke receives, so the same
 * icon call can be repeated from a (composer, Int) lambda.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2

private class OptionIconWrapper(
    private val iconOn: Int,
    private val iconOff: Int?,
    private val enabled: Boolean,
    private val isOn: Boolean,
    private val onClick: () -> Unit,
    private val `$changed`: Int,
    private val `$default`: Int
) : (h_2, Int) -> Unit {
    override fun invoke(
        p1: h_2,
        p2: Int
    ) {
        // The incoming p2 is ignored; the stored $changed gets its lowest bit set before m_2.Z, so
        // 4 becomes 5, and $default is forwarded unchanged.
        OptionIcon(
            iconOn = iconOn,
            iconOff = iconOff,
            enabled = enabled,
            isOn = isOn,
            onClick = onClick,
            `$composer` = p1,
            `$changed` = m_2.Z(`$changed` or 1),
            `$default` = `$default`,
        )
    }
}
