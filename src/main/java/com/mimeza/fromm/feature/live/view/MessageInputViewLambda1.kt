/*
 * Draws the send icon for the message input view by calling tintedDefaultIcon with the ic_send
 * drawable, the theme's icon color as tint and "send" as its content description. invoke casts the
 * untyped composer and changed arguments and applies the 0xb skip test. It then builds a size
 * value, reads the colors theme local and draws the icon. Changed = 0x2 with A() true skips all of
 * this, while 0x3 always draws.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.layout.S_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.theme.FrommColors
import com.mimeza.fromm.common.compose.components.figures.tintedDefaultIcon
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import functions.TwoArgFunction

/**
 * MessageInputView Section
 */

internal object MessageInputViewLambda1 : TwoArgFunction {
    override fun invoke(composer: Any, changed: Any) {
        val composer = composer as h_2
        val changed = (changed as Number).toInt()
        if ((changed and 0xb) == 0x2 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y(
                    "com.mimeza.fromm.feature.live.view.ComposableSingletons\$MessageInputViewKt.lambda-1.<anonymous> (MessageInputView.kt:186)"
                )
            }
            // The size handed to the icon comes from S_2.d with the value 20f and is rebuilt on
            // every call that passes the skip test.
            val size = S_2.d(androidx.compose.ui.l_2.a, 20f)
            // Inlined FrommTheme.colors getter
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            // If the colors local holds a value of another type, the FrommColors cast throws
            // before the icon is drawn.
            val colors = (composer as l_2).l(FrommThemeLocals.LocalFrommColors) as FrommColors
            if (m_2.I()) {
                m_2.X()
            }
            tintedDefaultIcon(
                tintColor = colors.iconColor(),
                sourceResId = com.mimeza.fromm.common.compose.R.drawable.ic_send,
                contentDescription = "send",
                size = size,
                composer = composer,
                changed = 0xd80,
                changed1 = 0x0,
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
