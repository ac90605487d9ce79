/*
 * Shows forceTerminateDialog with confirm and cancel callbacks that do nothing, so the dialog
 * appears without acting on either choice. The changed word must be a Number. It is masked with
 * 0xb, and only a result of 0x2 together with A() returning true skips the call.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import functions.TwoArgFunction

internal object ForceTerminateDialogLambda2 : TwoArgFunction {
    override fun invoke(composer: Any, changed: Any) {
        val composer = composer as h_2
        val changed = (changed as Number).toInt()
        if ((changed and 0xb) == 0x2 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y(
                    "com.mimeza.fromm.feature.live.view.ComposableSingletons\$ForceTerminateDialogKt.lambda-2.<anonymous> (ForceTerminateDialog.kt:170)"
                )
            }
            forceTerminateDialog(
                onConfirm = ForceTerminateDialogLambda2Confirm,
                onCancel = ForceTerminateDialogLambda2Cancel,
                composer = composer,
                changed = 0x36,
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
