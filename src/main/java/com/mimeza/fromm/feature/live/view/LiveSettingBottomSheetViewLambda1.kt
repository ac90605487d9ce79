/*
 * Holds a content lambda for the live setting bottom sheet that draws nothing: after the skip test
 * it only runs the I()-guarded Y and X calls. Every changed value goes through the same test. For
 * example, 0x2 may skip, while 0x0 masks to 0x0 and falls into the empty branch.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import functions.TwoArgFunction

/**
 * LiveSettingBottomSheetView Section
 */

internal object LiveSettingBottomSheetViewLambda1 : TwoArgFunction {
    override fun invoke(composer: Any, changed: Any) {
        val composer = composer as h_2
        val changed = (changed as Number).toInt()
        if ((changed and 0xb) == 0x2 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y(
                    "com.mimeza.fromm.feature.live.view.ComposableSingletons\$LiveSettingBottomSheetViewKt.lambda-1.<anonymous> (LiveSettingBottomSheetView.kt:101)"
                )
            }
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
