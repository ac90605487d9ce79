/*
 * Text-field decoration lambda that receives the inner text field and folds a bit derived from it
 * into changed. It then either skips or renders InputTextDecoration with the held content, hint
 * and send callback, wrapped in trace markers.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2

import kotlin.Unit

internal class MessageInputTextFieldLayout(
    private val content: String,
    private val hint: String,
    private val onClickSend: (String) -> Unit
) : ((h_2, Int) -> Unit, h_2, Int) -> Unit {
    override fun invoke(p1: (h_2, Int) -> Unit, p2: h_2, p3: Int) {
        val innerTextField = p1
        val composer = p2
        var changed = p3
        // A value is added only when bits 1–3 of changed are all clear: 4 if l_2.h returns true
        // for innerTextField, otherwise 2.
        if (changed and 0xe == 0) {
            changed = changed or if ((composer as l_2).h(innerTextField)) 4 else 2
        }
        // Skip when nothing relevant changed and the composer allows skipping
        if (changed and 0x5b == 0x12 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y(
                    "com.mimeza.fromm.feature.live.view.MessageInputView.<anonymous>.<anonymous> (MessageInputView.kt:126)"
                )
            }
            InputTextDecoration(
                content = content,
                hint = hint,
                onClickSend = onClickSend,
                innerTextField = innerTextField,
                composer = composer,
                changed = changed shl 9 and 0x1c00
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
