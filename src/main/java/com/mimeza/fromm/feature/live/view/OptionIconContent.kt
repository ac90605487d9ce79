/*
 * Supplies the content lambda for an option icon: when invoked with a composer and a $changed mask
 * it either takes the A()/N() branch or calls tintedDefaultIcon with an icon resource picked from
 * isOn and iconOff and a first argument built from 1.0f or 0.32f according to enabled.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.layout.S_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.r_2
import com.mimeza.fromm.common.compose.components.figures.tintedDefaultIcon

private class OptionIconContent(
    private val isOn: Boolean,
    private val iconOn: Int,
    private val iconOff: Int?,
    private val enabled: Boolean
) : (h_2, Int) -> Unit {
    override fun invoke(
        `$composer`: h_2,
        `$changed`: Int
    ) {
        // Masking with 0xb ignores bit 2, so $changed 2 and 6 both give 2 and reach A(), while 3
        // gives 3 and goes straight to the else branch.
        if ((`$changed` and 0xb) == 2 && ((`$composer` as l_2).A())) {
            (`$composer` as l_2).N()
        } else {
            if (m_2.I())
                m_2.Y(
                    "com.mimeza.fromm.feature.live.view.OptionIcon.<anonymous> (OptionView.kt:127)"
                )
            val modifier = S_2.d(androidx.compose.ui.l_2.a, 24f)
            // iconOff is used only when isOn is false and iconOff is non-null; isOn false with
            // iconOff null still picks iconOn.
            val icon = if (isOn || iconOff == null) iconOn else iconOff
            tintedDefaultIcon(
                r_2.b(if (enabled) 1.0f else 0.32f, r_2.c),
                icon,
                modifier,
                null,
                `$composer`,
                384,
                8
            )
            if (m_2.I())
                m_2.X()
        }
    }
}
