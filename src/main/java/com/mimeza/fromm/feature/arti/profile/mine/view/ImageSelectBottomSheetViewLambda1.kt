/*
 * Supplies a fixed composable body that takes three parameters and draws one line of text, styled
 * from the app theme. The text comes from a string resource looked up through the composer. The
 * typography and the colour set are both read from the same composer, through FrommThemeLocals,
 * during this call. The body1_Medium style and the onBackGround colour are then combined into a
 * single style for one A_2.a call.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.A_2
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.x_2
import com.mimeza.fromm.common.compose.theme.FrommColors
import com.mimeza.fromm.common.compose.theme.AppTypography
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import strings.IntentResolver
import kotlin.jvm.functions.Function3

/**
 * A Kotlin object is a singleton, so every caller shares this one lambda instance and it holds no
 * state of its own.
 */
internal object ImageSelectBottomSheetViewLambda1 : Function3<Q_2, h_2, Int, Unit> {

    override operator fun invoke(
        textButtonScope: Q_2,
        composer: h_2,
        changed: Int
    ) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0x51) == 16 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                // This opens the outer Y/X pair, which the final X() of this branch closes; the
                // typography and colour pairs nest inside it, so each Y needs its own X.
                m_2.Y("com.mimeza.fromm.feature.arti.profile.mine.view.ComposableSingletons\$ImageSelectBottomSheetViewKt.lambda-1.<anonymous> (ImageSelectBottomSheetView.kt:47)")
            }
            val fillMaxWidth: FillElement = S_2.a
            val text = IntentResolver.toString(2132017963, composer, 0)
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
            }
            val typographyLocal: C0_2 = FrommThemeLocals.localTypography
            val composerImpl = composer as l_2
            // The cast assumes that an AppTypography is stored under localTypography; any other
            // type throws a ClassCastException here.
            val typography = composerImpl.l(typographyLocal) as AppTypography
            if (m_2.I()) {
                m_2.X()
            }
            val style: x_2 = typography.body1_Medium
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val colors = composerImpl.l(FrommThemeLocals.localColors) as FrommColors
            if (m_2.I()) {
                m_2.X()
            }
            // Only the text, the modifier and the style carry real values; the text colour goes
            // through x_2.a into the style, while the direct colour slot stays 0L.
            A_2.a(
                text, fillMaxWidth, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                x_2.a(style, colors.onBackGround, 0L, null, null, 0L, null, 0L, null, null, 16777214),
                composer, 48, 0, 65532
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
