/*
 * Emits the inside of a profile-edit icon button on the given composer. It first places an element
 * whose modifier chain is built from 48f by 48f, CornerShapes.circle and a colour made from r_2.c
 * with 0.2f. It then emits a painter for iconRes at 24f by 24f with the colour r_2.c. iconRes is
 * the only stored value, so one instance always draws the same icon.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import painters.PainterResources
import shapes.CornerShapes

import androidx.compose.foundation.g_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.p_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.m_2
import androidx.compose.ui.draw.f_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.graphics.y_2

private class IconButtonContent(
    private val iconRes: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // When the flag test on p2 passes and A() on the composer returns true, only N() is
        // called; nothing below in this method runs.
        if ((p2 and 11) == 2 && (p1 as ComposerImpl).A()) {
            (p1 as ComposerImpl).N()
        } else {
            // Each m_2.Y here is guarded by m_2.I() and is matched by the guarded m_2.X at the end
            // of this branch, so the two must stay paired if steps are added or removed.
            if (m_2.I()) {
                m_2.Y(
                    "com.mimeza.fromm.feature.arti.profile.mine.view.ProfileEditIconButton.<anonymous>.<anonymous> (MyProfileEditView.kt:299)",
                )
            }
            // This element takes no content of its own; it gets only the modifier chain and the
            // composer, with 0 as the last argument.
            androidx.compose.foundation.layout.l_2.a(
                g_2.c(
                    f_2.b(
                        S_2.e(
                            androidx.compose.ui.l_2.a,
                            48f,
                            48f,
                        ),
                        CornerShapes.circle,
                    ),
                    r_2.b(
                        0.2f,
                        r_2.c,
                    ),
                    y_2.a,
                ),
                p1,
                0,
            )
            // The painter is resolved through PainterResources.getPainter on the same composer,
            // and the description string "Close" is passed whatever iconRes is.
            p_2.a(
                PainterResources.getPainter(
                    iconRes,
                    p1,
                    0,
                ),
                "Close",
                S_2.e(
                    androidx.compose.ui.l_2.a,
                    24f,
                    24f,
                ),
                r_2.c,
                p1,
                3512,
                0,
            )
            if (m_2.I()) m_2.X()
        }
    }
}
