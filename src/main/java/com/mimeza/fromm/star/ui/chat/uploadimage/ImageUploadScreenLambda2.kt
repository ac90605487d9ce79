/*
 * Draws the upload screen's crop icon: the crop drawable tinted with the theme's secondary icon
 * color and described as crop, with no modifier passed.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.theme.FrommColors
import com.mimeza.fromm.common.compose.components.figures.tintedDefaultIcon
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import com.mimeza.fromm.star.R

object ImageUploadScreenLambda2 : Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, changed: Int) {
        if (changed and 0b1011 != 0b10 || !(composer as l_2).A()) {
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.star.ui.chat.uploadimage.ComposableSingletons\$ImageUploadScreenKt.lambda-2.<anonymous> (ImageUploadScreen.kt:214)")
            }
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            // The colors are read from FrommThemeLocals.localColors through the composer and cast
            // to FrommColors, so a provided value of another type throws here. The body follows
            // the same changed-mask rule as the back-arrow lambda.
            val colors = (composer as l_2).l(FrommThemeLocals.localColors) as FrommColors
            if (m_2.I()) {
                m_2.X()
            }
            tintedDefaultIcon(colors.iconSecondary(), R.drawable.ic_crop, null, "crop", composer, 3120, 4)
            if (m_2.I()) {
                m_2.X()
            }
        } else {
            (composer as l_2).N()
        }
    }
}
