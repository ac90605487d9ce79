/*
 * Draws the cancel button's label by passing cancelText, the cancelButtonText() color from
 * FrommColors, the button style from AppTypography and f_2(3) to a0_2.b. DefaultDialogContent
 * creates it for the cancel button. It matches DefaultDialogConfirmText except for the color
 * method and the trace string, so a layout change to one label must be repeated in the other to
 * keep them alike.
 */
package com.mimeza.fromm.common.compose.components.dialog

import Ib.g_2
import Ub.o_2
import androidx.compose.material.a0_2
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.x_2
import com.mimeza.fromm.common.compose.theme.FrommColors
import com.mimeza.fromm.common.compose.theme.AppTypography
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import kotlin.jvm.internal.Lambda

internal class DefaultDialogCancelText(
    private val cancelText: String
) : Lambda<Any>(3), o_2 {

    /**
     * p1 is ignored; c comes from p2 and the flag bits from p3, and a null or wrongly typed value
     * makes either cast throw.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val c = p2 as h_2
        val i = (p3 as Number).toInt()

        // Mask 0x51 keeps bits 0, 4 and 6. A p3 of 16 or 18 gives 16 and may skip, while 17 gives
        // 17 and always draws. A() is called only when the mask matches, and if it also returns
        // true, only N() runs.
        if ((i and 0x51) == 16 && (c as l_2).A()) {
            (c as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.components.dialog.DefaultDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DefaultDialog.kt:97)")
            }
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val localColors: C0_2 = FrommThemeLocals.LocalColors
            val composer = c as l_2
            // Throws ClassCastException if the value that l returns for LocalColors is not a
            // FrommColors.
            val colors = composer.l(localColors) as FrommColors
            if (m_2.I()) {
                m_2.X()
            }
            val textColor = colors.cancelButtonText()
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
            }
            val typography = composer.l(FrommThemeLocals.LocalTypography) as AppTypography
            if (m_2.I()) {
                m_2.X()
            }
            val style: x_2 = typography.button
            a0_2.b(cancelText, null, textColor, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.f_2(3), 0L,
                0, false, 0, 0, null, style, c, 0, 0, 65018)
            if (m_2.I()) {
                m_2.X()
            }
        }
        return g_2.a
    }
}
