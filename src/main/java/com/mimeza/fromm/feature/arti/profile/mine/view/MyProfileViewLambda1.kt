/*
 * Draws a 24f by 24f icon as a reusable composable body. It uses a drawable resource, the label
 * "Close" and the fixed colour r_2.c. It reads nothing from the theme, so the output depends only
 * on the resource and these constants.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.p_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.o_2
import painter.PainterResources
import kotlin.jvm.functions.Function2

internal object MyProfileViewLambda1 : Function2<h_2, Int, Unit> {

    override operator fun invoke(composer: h_2, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0xb) == 2 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                // This Y is closed by the single X() at the end of the branch.
                m_2.Y("com.mimeza.fromm.feature.arti.profile.mine.view.ComposableSingletons\$MyProfileViewKt.lambda-1.<anonymous> (MyProfileView.kt:100)")
            }
            val modifier = androidx.compose.ui.l_2.a
            val iconSize = 24f
            val size: o_2 = S_2.e(modifier, iconSize, iconSize)
            // This resource ID is different from the one used by the two "Back"-labelled and
            // tinted icon bodies.
            p_2.a(
                PainterResources.painterResource(2131231120, composer, 0),
                "Close",
                size,
                r_2.c,
                composer,
                3512,
                0
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
