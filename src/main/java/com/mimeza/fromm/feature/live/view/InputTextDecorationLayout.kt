/*
 * Replays one InputTextDecoration call as an (h_2, Int) function, holding its content, hint, send
 * callback and inner text field.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2

import kotlin.Unit

internal class InputTextDecorationLayout(
    private val content: String,
    private val hint: String,
    private val onClickSend: (String) -> Unit,
    private val innerTextField: (h_2, Int) -> Unit,
    private val changed: Int
) : (h_2, Int) -> Unit {
    override fun invoke(p1: h_2, p2: Int) {
        // p2 is ignored; the stored changed value, with its lowest bit set, is passed through
        // m_2.Z.
        InputTextDecoration(
            content = content,
            hint = hint,
            onClickSend = onClickSend,
            innerTextField = innerTextField,
            composer = p1,
            changed = m_2.Z(changed or 1)
        )
    }
}
