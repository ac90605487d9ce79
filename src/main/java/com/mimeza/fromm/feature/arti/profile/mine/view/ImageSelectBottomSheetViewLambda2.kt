/*
 * Supplies an empty composable body with two parameters: apart from the skip check, it only opens
 * and closes its Y/X pair and draws nothing.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import kotlin.jvm.functions.Function2

internal object ImageSelectBottomSheetViewLambda2 : Function2<h_2, Int, Unit> {

    override operator fun invoke(composer: h_2, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0xb) == 2 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.I()) {
                // This call must stay paired with the X() call below in the same branch.
                m_2.Y("com.mimeza.fromm.feature.arti.profile.mine.view.ComposableSingletons\$ImageSelectBottomSheetViewKt.lambda-2.<anonymous> (ImageSelectBottomSheetView.kt:73)")
            }
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
