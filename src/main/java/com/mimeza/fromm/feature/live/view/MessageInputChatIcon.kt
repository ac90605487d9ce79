/*
 * Draws the chat toggle icon at size 24 as an (h_2, Int) composable function, choosing the on or
 * off drawable from showChat.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.layout.S_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.r_2

import com.mimeza.fromm.common.compose.components.figures.DrawableIcon

import kotlin.Unit

internal class MessageInputChatIcon(
    private val showChat: Boolean
) : (h_2, Int) -> Unit {
    override fun invoke(p1: h_2, p2: Int) {
        val composer = p1
        // Skip when nothing relevant changed and the composer allows skipping
        if (p2 and 0xb == 2 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            // The trace begin call here and the end call after DrawableIcon sit behind the same
            // m_2.I guard.
            if (m_2.I()) {
                m_2.Y(
                    "com.mimeza.fromm.feature.live.view.MessageInputView.<anonymous>.<anonymous> (MessageInputView.kt:134)"
                )
            }
            // showChat only picks the drawable; the other arguments, including 390 and 8, are the
            // same on every call.
            DrawableIcon(
                r_2.c,
                if (showChat) R.drawable.ic_chat_on else R.drawable.ic_chat_off,
                S_2.d(androidx.compose.ui.l_2.a, 24f),
                null,
                composer,
                390,
                8
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
