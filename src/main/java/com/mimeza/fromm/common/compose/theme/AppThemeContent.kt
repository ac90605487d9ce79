/*
 * Adapts a composable content lambda into a two-argument function that either runs the content,
 * always with 0 as its flags, or skips its group.
 */
package com.mimeza.fromm.common.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

import kotlin.jvm.internal.Lambda

internal class AppThemeContent(
    private val content: (Composer, Int) -> Unit
): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Skips only when the flags masked by 0b1011 equal 2 and the composer is skipping; p2 = 0
        // always runs.
        if ((p2 and 0b1011) != 2 || !p1.skipping) {
            if (m_2.I()) {
                m_2.Y(
                    "com.mimeza.fromm.common.compose.theme.AppTheme.<anonymous> (Theme.kt:29)"
                )
            }

            content(p1, 0)

            if (m_2.I()) {
                m_2.X()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
