/*
 * Recompose callback that calls ImageSliderItemView again with the captured image, page numbers
 * and crop callback. It sets bit 1 on the captured changed flags, passes them through
 * updateChangedFlags and ignores the force argument.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class ImageSliderItemViewLambda2(
    val originalImage: String,
    val currentPage: Int,
    val totalPage: Int,
    val onClickCrop: Function1<Int, Unit>,
    val `$changed`: Int,
    val `$default`: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        ImageSliderItemView(originalImage, currentPage, totalPage, onClickCrop,
            composer, updateChangedFlags(`$changed` or 1), `$default`)
    }
}
