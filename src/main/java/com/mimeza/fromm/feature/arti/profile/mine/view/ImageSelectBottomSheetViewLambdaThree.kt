/*
 * Draws the bottom sheet's body as a column. A themed, top-rounded, padded background wraps two
 * full-width 56-high buttons and a 16-high spacer. The album button reuses fixed content from
 * ImageSelectBottomSheetSingletons. The default-image button builds its content from
 * ImageSelectBottomSheetViewLambdaThreeText, so only that button reacts to isDefaultImage. Each S
 * call and the node-start steps are matched by the s calls at the end, in mirrored order.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.material3.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.layout.n_2
import androidx.compose.ui.node.k0_2
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import kotlin.jvm.internal.Lambda
import com.mimeza.fromm.common.compose.theme.FrommColors
import shape.RoundedShapes

// Bottom sheet body: album button, default-image button and a bottom spacer in a column.
internal class ImageSelectBottomSheetViewLambdaThree(
    private val onClickAlbum: () -> Unit,
    private val onClickDefault: () -> Unit,
    private val isDefaultImage: Boolean,
) : Lambda<Unit>(3), (r_2, Composer, Int) -> Unit {

    override fun invoke(
        `$this$ModalBottomSheetLayout`: r_2,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        if (`$changed` and 0x51 == 16 &&
            (`$composer` as l_2).A()) {
            (`$composer` as l_2).N()
        } else {
            // Each m_2.Y call guarded by m_2.I() is paired with a guarded m_2.X call once its
            // block ends; keep these pairs balanced when moving code.
            if (m_2.I()) {
                m_2.Y(
                    """com.mimeza.fromm.feature.arti.profile.mine.view.ImageSelectBottomSheetView.<anonymous> (ImageSelectBottomSheetView.kt:38)""",
                )
            }
            val modifierCompanion = androidx.compose.ui.l_2.a
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val colorsLocal = FrommThemeLocals.LocalColors
            val composerImpl = `$composer` as l_2
            // The theme colors come from FrommThemeLocals.LocalColors and are cast to FrommColors;
            // any other provided type throws ClassCastException here.
            val colors = composerImpl.l(colorsLocal) as FrommColors
            if (m_2.I()) {
                m_2.X()
            }
            val background = colors.sheetBackground()
            // Used both as the top corner radius and as the start/top/end padding.
            val sheetInset = 24f
            // Bottom padding is 0, so the gap under the buttons comes only from the spacer added
            // after them.
            val modifier = androidx.compose.foundation.layout.h_2.q(
                androidx.compose.foundation.g_2.c(
                    modifierCompanion,
                    background,
                    RoundedShapes.topRounded(sheetInset, sheetInset),
                ),
                sheetInset,
                sheetInset,
                sheetInset,
                0.0f,
                8,
            )
            // These local copies let the column body read the captured fields directly.
            val onClickAlbum = onClickAlbum
            val onClickDefault = onClickDefault
            val isDefaultImage = isDefaultImage

            // Inlined Column: measure policy, layout node creation and content composition.
            composerImpl.S(-483455358)
            // The measure policy is built once here and later attached to the node through g_2.f.
            val measurePolicy = q_2.a(
                androidx.compose.foundation.layout.g_2.c,
                androidx.compose.ui.a_2.N,
                composerImpl,
                0,
            )
            composerImpl.S(-1323940314)
            // The key hash and local map are read before the node is started, so both refer to the
            // current position in the composition.
            val compositeKeyHash = m_2.D(composerImpl)
            val localMap = composerImpl.o()
            val nodeFactory = androidx.compose.ui.node.g_2.b
            val materializedContent = n_2.k(modifier)
            // Content can only be emitted when composerImpl.a is a k0_2; otherwise m_2.G() runs
            // and a NullPointerException ends composition.
            if (composerImpl.a !is k0_2) {
                m_2.G()
                throw NullPointerException()
            }
            composerImpl.V()
            // When O is true, a fresh node is created from nodeFactory; otherwise h0() is called.
            // The same flag at the hash check forces the hash to be written for new nodes.
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.h0()
            }
            // The measure policy and local map are set onto the node through g_2.f and g_2.e, in
            // that order.
            m_2.V(androidx.compose.ui.node.g_2.f, composerImpl, measurePolicy)
            m_2.V(androidx.compose.ui.node.g_2.e, composerImpl, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
            // For an existing node, an unchanged stored hash skips the write.
            if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                    compositeKeyHash,
                    composerImpl,
                    compositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            // The content materialized from the padded, rounded modifier is applied here, before
            // any child is emitted.
            androidx.privacysandbox.ads.adservices.java.internal.a_2.u(
                0,
                materializedContent,
                m0_2(composerImpl),
                composerImpl,
                2058660585,
            )
            val fillWidth = S_2.a
            // Both buttons share this size so they line up: full width and 56 high.
            val buttonHeight = 56f
            d_2.f(
                onClickAlbum,
                S_2.b(fillWidth, buttonHeight),
                false, null, null, null, null, null,
                ImageSelectBottomSheetSingletons.albumButtonContent,
                composerImpl,
                805306416,
                508,
            )
            // The content of this button is rebuilt under key -1395731550 from isDefaultImage, so
            // its text style follows the current selection.
            d_2.f(
                onClickDefault,
                S_2.b(fillWidth, buttonHeight),
                false, null, null, null, null, null,
                androidx.compose.runtime.internal.f_2.b(
                    composerImpl,
                    -1395731550,
                    ImageSelectBottomSheetViewLambdaThreeText(isDefaultImage),
                ),
                composerImpl,
                805306416,
                508,
            )
            // This 16-high spacer is the sheet's only bottom inset, since the padding above leaves
            // the bottom at 0.
            androidx.compose.foundation.layout.h_2.b(S_2.b(modifierCompanion, 16f), composerImpl, 6)
            // These four calls close the column's nested starts in reverse order; adding or
            // removing a start above means adjusting them too.
            composerImpl.s(false)
            composerImpl.s(true)
            composerImpl.s(false)
            composerImpl.s(false)
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
