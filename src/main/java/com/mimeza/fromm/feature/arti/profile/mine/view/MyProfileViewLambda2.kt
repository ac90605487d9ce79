/*
 * Supplies a fixed composable body that takes three parameters and draws one line of text from a
 * string resource. The text is coloured r_2.c and styled with the theme's body2_Medium typography.
 * Unlike ImageSelectBottomSheetViewLambda1, it passes the colour as its own argument instead of
 * folding it into the style. It reads only typography from the theme and no colour set.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.A_2
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.text.x_2
import com.mimeza.fromm.common.compose.theme.AppTypography
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import strings.IntentResolver
import kotlin.jvm.functions.Function3

internal object MyProfileViewLambda2 : Function3<Q_2, h_2, Int, Unit> {

    override operator fun invoke(
        textButtonScope: Q_2,
        composer: h_2,
        changed: Int
    ) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0x51) == 16 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                // This opens the outer Y/X pair; the typography lookup nests its own pair inside
                // it before the final X() closes this one.
                m_2.Y("com.mimeza.fromm.feature.arti.profile.mine.view.ComposableSingletons\$MyProfileViewKt.lambda-2.<anonymous> (MyProfileView.kt:114)")
            }
            val text = IntentResolver.toString(2132017962, composer, 0)
            val color = r_2.c
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
            }
            val typographyLocal: C0_2 = FrommThemeLocals.localTypography
            // The cast assumes that an AppTypography is stored under localTypography; any other
            // type throws a ClassCastException here.
            val typography = (composer as l_2).l(typographyLocal) as AppTypography
            if (m_2.I()) {
                m_2.X()
            }
            val style: x_2 = typography.body2_Medium
            // The modifier is S_2.j applied to the base modifier, and f_2(3) fills a slot that the
            // other text call leaves null; the theme style goes in unchanged.
            A_2.a(
                text, S_2.j(androidx.compose.ui.l_2.a), color, 0L, null, null, null, 0L, null,
                androidx.compose.ui.text.style.f_2(3), 0L, 0, false, 0, 0, null, style,
                composer, 432, 0, 65016
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
