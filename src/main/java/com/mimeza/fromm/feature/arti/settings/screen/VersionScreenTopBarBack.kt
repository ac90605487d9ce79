/*
 * Draws the version screen's top bar. It first builds boxModifier from the FrommTheme background
 * color and fixed sizes. It then drives composerImpl through a fixed sequence of group, node and
 * value calls. Inside that it emits a back button bound to onClickBack and the title text, each
 * positioned through boxScope. Colors and text style are read from FrommTheme on every call rather
 * than stored.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.foundation.g_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.A_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.y_2
import androidx.compose.ui.layout.C_2
import androidx.compose.ui.node.k0_2
import androidx.compose.ui.o_2
import androidx.compose.ui.text.x_2
import com.mimeza.fromm.common.compose.theme.FrommTheme
import resources.IntentResolver

/** 상단 바: 뒤로 가기 버튼과 제목을 Box 안에 배치. */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:contextual-snake-case")
internal class VersionScreenTopBarBack(
    private val onClickBack: () -> Unit,
) : Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed: Int,
    ) {
        // Same skip rule as the scaffold lambda: only masked value 2 together with composer.A()
        // returning true avoids the content.
        if ((changed and 11) == 2 && (composer as l_2).A()) {
            composer.N()
        } else {
            if (m_2.I()) m_2.Y("com.mimeza.fromm.feature.arti.settings.screen.VersionScreen.<anonymous>.<anonymous> (VersionScreen.kt:44)")
            val modifier = androidx.compose.ui.l_2.a
            // boxModifier is built inside out: FrommTheme background color with y_2.a, then
            // .l(S_2.a), then S_2.b with 56f, and last h_2.q with 8f, three zeros and mask 14.
            val boxModifier: o_2 =
                androidx.compose.foundation.layout.h_2.q(
                    S_2.b(
                        g_2.c(modifier, FrommTheme.colors(0, composer).backgroundColor(), y_2.a).l(S_2.a),
                        56f,
                    ),
                    8f,
                    0.0f,
                    0.0f,
                    0.0f,
                    14,
                )
            val composerImpl = composer as l_2
            composerImpl.S(733328855)
            // measurePolicy comes from a_2.a with false and is computed before any node work; it
            // is stored later under g_2.f.
            val measurePolicy: C_2 =
                androidx.compose.foundation.layout.l_2.c(androidx.compose.ui.a_2.a, false, composerImpl, 0)
            composerImpl.S(-1323940314)
            val keyHash = m_2.D(composerImpl)
            val localMap: c0_2 = composerImpl.o()
            val factory = androidx.compose.ui.node.g_2.b
            val content: androidx.compose.runtime.internal.a_2 = androidx.compose.ui.layout.n_2.k(boxModifier)
            // Precondition: composerImpl.a must be a k0_2; otherwise m_2.G() runs and a
            // NullPointerException is thrown before any node is touched.
            if (composerImpl.a !is k0_2) {
                m_2.G()
                throw NullPointerException()
            }
            composerImpl.V()
            // composerImpl.O picks the branch: when true, n(factory) is called with g_2.b;
            // otherwise h0() is called instead.
            if (composerImpl.O) {
                composerImpl.n(factory)
            } else {
                composerImpl.h0()
            }
            // Whichever branch ran, measurePolicy and localMap are then stored under g_2.f and
            // g_2.e, in that order.
            m_2.V(androidx.compose.ui.node.g_2.f, composerImpl, measurePolicy)
            m_2.V(androidx.compose.ui.node.g_2.e, composerImpl, localMap)
            val setKeyHash = androidx.compose.ui.node.g_2.i
            // keyHash is written only when O is true or I() differs from it; for example, keyHash
            // 7 with I() returning 7 and O false skips the a_2.t call.
            if (composerImpl.O || composerImpl.I() != keyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(keyHash, composerImpl, keyHash, setKeyHash)
            }
            // content, derived from boxModifier by n_2.k, is applied here wrapped in
            // m0_2(composerImpl), before either child is emitted.
            androidx.privacysandbox.ads.adservices.java.internal.a_2.u(0, content, m0_2(composerImpl), composerImpl, 2058660585)
            val boxScope = androidx.compose.foundation.layout.o_2.a
            // First child: d_2.d gets onClickBack, a 48f modifier from S_2.d aligned with a_2.d
            // through boxScope, true, and VersionComposables.lambdaOne as its content.
            androidx.compose.material3.d_2.d(
                onClickBack,
                boxScope.a(S_2.d(modifier, 48f), androidx.compose.ui.a_2.d),
                true,
                null,
                null,
                VersionComposables.lambdaOne,
                composerImpl,
                196992,
                24,
            )
            // The title text is whatever IntentResolver.stringResource returns for a fixed
            // integer; it is colored by textColor, styled with the theme's title typography and
            // aligned with a_2.e in boxScope.
            val title = IntentResolver.stringResource(2132018006, composerImpl, 0)
            val textColor = FrommTheme.colors(0, composerImpl).textColor()
            val textStyle: x_2 = FrommTheme.typography(0, composerImpl).title
            A_2.a(
                title,
                boxScope.a(modifier, androidx.compose.ui.a_2.e),
                textColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composerImpl,
                0,
                0,
                65528,
            )
            // Here the closing m_2.X() depends on the value returned by a_2.B rather than on a
            // second m_2.I() check.
            if (androidx.privacysandbox.ads.adservices.java.internal.a_2.B(composerImpl, false, true, false, false)) {
                m_2.X()
            }
        }
    }
}
