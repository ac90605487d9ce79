/*
 * Shows ChatSizeDialog with MEDIUM preselected and callbacks that do nothing, so the dialog
 * renders without handling dismissal or selection. The skip test uses mask 0xb: changed = 0x2
 * gives 0x2 and may skip, while changed = 0x3 gives 0x3 and always draws.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import functions.TwoArgFunction

internal object ChatSizeDialogLambda3 : TwoArgFunction {
    override fun invoke(composer: Any, changed: Any) {
        val composer = composer as h_2
        val changed = (changed as Number).toInt()
        if ((changed and 0xb) == 0x2 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y(
                    "com.mimeza.fromm.feature.live.view.ComposableSingletons\$ChatSizeDialogKt.lambda-3.<anonymous> (ChatSizeDialog.kt:182)"
                )
            }
            ChatSizeDialog(
                currentSize = ChatViewSize.MEDIUM,
                onDismiss = ChatSizeDialogLambda3Dismiss,
                onSelect = ChatSizeDialogLambda3Select,
                composer = composer,
                changed = 0x1b6,
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
