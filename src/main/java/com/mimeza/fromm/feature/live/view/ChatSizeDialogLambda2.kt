/*
 * Renders the font_medium label of a chat size dialog in the theme's secondary text color with the
 * body1_Medium style. It has the same shape as the large-size item, and only the string and the
 * color differ. invoke takes the scope, composer and changed word untyped and casts them, and the
 * scope is not read after its cast. Drawing happens only when the skip test on changed and the
 * composer's A() fails.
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

internal object ChatSizeDialogLambda2 : TextChangeFunction {
    override fun invoke(scope: Any, composer: Any, changed: Any) {
        val scope = scope as Q_2
        val composer = composer as h_2
        // A changed value that is not a Number raises ClassCastException here, before any composer
        // call is made.
        val changed = (changed as Number).toInt()
        // With changed = 0x51, the mask gives 0x51 and 0x51 = 0x51, not 0x10, so the label is
        // drawn regardless of A().
        if ((changed and 0x51) == 0x10 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y(
                    "com.mimeza.fromm.feature.live.view.ComposableSingletons\$ChatSizeDialogKt.lambda-2.<anonymous> (ChatSizeDialog.kt:142)"
                )
            }
            val text = IntentResolver.stringResource(com.mimeza.fromm.common.compose.R.string.font_medium, composer, 0x0)
            // Inlined FrommTheme.colors getter
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val colors = (composer as l_2).l(FrommThemeLocals.LocalFrommColors) as FrommColors
            if (m_2.I()) {
                m_2.X()
            }
            // Using secondaryTextColor sets this label apart from the font_large item, which reads
            // primaryTextColor from the same colors object.
            val color = colors.secondaryTextColor()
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
