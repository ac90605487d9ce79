/*
 * Emits the label of the save button inside a RowScope. It looks up a string resource, picks the
 * colour r_2.c when savable is true and a 0.32f variant of it otherwise, and reads the theme
 * typography. It then draws the text in the body2_Medium style. savable is a val set at
 * construction, so a different state needs a new instance.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import strings.IntentResolver

import com.mimeza.fromm.common.compose.theme.AppTypography
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.A_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.r_2

private class SaveTextButtonContent(
    private val savable: Boolean,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Content is emitted unless the flag test on p3 equals 16 and A() returns true; in that
        // case only N() runs.
        if ((p3 and 0x51) != 16 || !(p2 as ComposerImpl).A()) {
            if (m_2.I()) {
                m_2.Y(
                    "com.mimeza.fromm.feature.arti.profile.mine.view.ProfileEditHeaderView.<anonymous>.<anonymous> (MyProfileEditView.kt:170)",
                )
            }
            // The string is looked up through IntentResolver on every run, using the composer
            // passed in.
            val text = IntentResolver.getString(2132017981, p2, 0)
            // Dimmed while there is nothing to save
            val color = if (savable) r_2.c else r_2.b(0.32f, r_2.c)
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
            }
            // This read is wrapped in its own guarded m_2.Y/m_2.X pair, which is separate from the
            // outer pair. The value is cast to AppTypography, so anything else under
            // localTypography fails the cast.
            val typography = (p2 as ComposerImpl).l(FrommThemeLocals.localTypography) as AppTypography
            if (m_2.I()) m_2.X()
            // Apart from text, color and typography.body2_Medium, the arguments are zeros, nulls,
            // false and a value built by f_2(3).
            A_2.a(
                text,
                S_2.j(androidx.compose.ui.l_2.a),
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                androidx.compose.ui.text.style.f_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                typography.body2_Medium,
                p2,
                48,
                0,
                65016,
            )
            if (m_2.I()) m_2.X()
        } else (p2 as ComposerImpl).N()
    }
}
