/*
 * Re-enters ImageSelectBottomSheetView with the sheet state, default-image flag and both click
 * callbacks it captured. The composer comes from the caller, and the captured default value is
 * passed along unchanged.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.material.P_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import kotlin.jvm.internal.Lambda

internal class ImageSelectBottomSheetViewLambdaFour(
    private val sheetState: P_2,
    private val isDefaultImage: Boolean,
    private val onClickAlbum: () -> Unit,
    private val onClickDefault: () -> Unit,
    private val changed: Int,
    private val default: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The incoming $changed is ignored. The captured changed value gets its lowest bit set before
     * m_2.Z; for example, 6 becomes 7 and 7 stays 7.
     */
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        ImageSelectBottomSheetView(
            sheetState,
            isDefaultImage,
            onClickAlbum,
            onClickDefault,
            `$composer`,
            m_2.Z(changed or 1),
            default,
        )
    }
}
