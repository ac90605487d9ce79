/*
 * Draws a fixed icon as a reusable composable body. The painter is loaded from a drawable resource
 * through the composer. The size comes from S_2.e with 24f for both dimensions. The tint is the
 * theme's lightGreen colour, read from FrommThemeLocals on the same composer. All three go into a
 * single p_2.a call.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.p_2
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import com.mimeza.fromm.common.compose.theme.FrommColors
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import painter.PainterResources
import kotlin.jvm.functions.Function2

internal object MyProfileEditHeaderViewLambda1 : Function2<h_2, Int, Unit> {

    override operator fun invoke(composer: h_2, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0xb) == 2 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.feature.arti.profile.mine.view.ComposableSingletons\$MyProfileEditHeaderViewKt.lambda-1.<anonymous> (MyProfileEditHeaderView.kt:28)")
            }
            val modifier = androidx.compose.ui.l_2.a
            val iconSize = 24f
            val size: o_2 = S_2.e(modifier, iconSize, iconSize)
            // MyProfileEditViewLambda1 uses the same resource ID, so changing the drawable affects
            // both icons.
            val painter = PainterResources.painterResource(2131231121, composer, 0)
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val colorsLocal: C0_2 = FrommThemeLocals.localColors
            // The cast assumes that a FrommColors is stored under localColors; any other type
            // throws a ClassCastException.
            val colors = (composer as l_2).l(colorsLocal) as FrommColors
            if (m_2.I()) {
                m_2.X()
            }
            // Unlike the other icon bodies, this one passes null as the second argument and uses a
            // theme colour instead of r_2.c.
            p_2.a(painter, null, size, colors.lightGreen, composer, 440, 0)
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
