/*
 * Renders one text item for a chat size dialog: the font_large string in the theme's primary text
 * color with the body1_Medium style from the theme typography. As a TextChangeFunction, the object
 * receives its scope, composer and changed word as untyped values, and invoke casts each one
 * before use. The text is drawn only when the skip test fails; otherwise the composer's N() is the
 * only work done.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.layout.Q_2
import androidx.compose.material3.A_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.style.f_2
import com.mimeza.fromm.common.compose.theme.FrommColors
import com.mimeza.fromm.common.compose.theme.AppTypography
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import functions.TextChangeFunction
import resources.IntentResolver

/**
 * ChatSizeDialog Section
 */

internal object ChatSizeDialogLambda1 : TextChangeFunction {
    /**
     * Any argument that is not a Q_2, an h_2 or a Number raises ClassCastException at its cast.
     * The scope is cast but never read afterwards.
     */
    override fun invoke(scope: Any, composer: Any, changed: Any) {
        val scope = scope as Q_2
        val composer = composer as h_2
        val changed = (changed as Number).toInt()
        // Example: changed = 0x10 gives 0x10 and 0x51 = 0x10, so the body is skipped if A() is
        // also true. Changed = 0x11 gives 0x11, so the text is drawn whatever A() returns.
        if ((changed and 0x51) == 0x10 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                // Each Y call is guarded by I() and matched by an X call under the same guard, so
                // the nesting stays balanced: this outer Y pairs with the final X.
                m_2.Y(
                    "com.mimeza.fromm.feature.live.view.ComposableSingletons\$ChatSizeDialogKt.lambda-1.<anonymous> (ChatSizeDialog.kt:124)"
                )
            }
            val text = IntentResolver.stringResource(com.mimeza.fromm.common.compose.R.string.font_large, composer, 0x0)
            // Inlined FrommTheme.colors getter
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val colors = (composer as l_2).l(FrommThemeLocals.LocalFrommColors) as FrommColors
            if (m_2.I()) {
                m_2.X()
            }
            val color = colors.primaryTextColor()
            // Inlined FrommTheme.typography getter
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
            }
            val typography = (composer as l_2).l(FrommThemeLocals.LocalFrommTypography) as AppTypography
            if (m_2.I()) {
                m_2.X()
            }
            A_2.a(
                text, null, color, 0L, null, null, null, 0L, null, f_2(3), 0L, 0, false,
                0, 0, null, typography.body1_Medium, composer, 0x0, 0x0, 65018,
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
