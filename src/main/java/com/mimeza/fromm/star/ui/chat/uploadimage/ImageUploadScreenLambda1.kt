/*
 * Draws the upload screen's back arrow: the arrow drawable tinted with the theme's primary icon
 * color, described as back, using a modifier built from 24f.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import androidx.compose.foundation.layout.S_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.theme.FrommColors
import com.mimeza.fromm.common.compose.components.figures.tintedDefaultIcon
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import com.mimeza.fromm.star.R

object ImageUploadScreenLambda1 : Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, changed: Int) {
        // The changed flags are masked with 0b1011 before the check. For changed = 2 the result is
        // 0b10, so the icon is drawn only when the composer's A() is false, and N() is called
        // otherwise. changed = 3 gives 3 and always draws.
        if (changed and 0b1011 != 0b10 || !(composer as l_2).A()) {
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.star.ui.chat.uploadimage.ComposableSingletons\$ImageUploadScreenKt.lambda-1.<anonymous> (ImageUploadScreen.kt:95)")
            }
            val modifier = S_2.d(androidx.compose.ui.l_2.a, 24f)
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val colors = (composer as l_2).l(FrommThemeLocals.localColors) as FrommColors
            if (m_2.I()) {
                m_2.X()
            }
            tintedDefaultIcon(colors.iconPrimary(), R.drawable.ic_arrow_back, modifier, "back", composer, 3504, 0)
            if (m_2.I()) {
                m_2.X()
            }
        } else {
            (composer as l_2).N()
        }
    }
}
