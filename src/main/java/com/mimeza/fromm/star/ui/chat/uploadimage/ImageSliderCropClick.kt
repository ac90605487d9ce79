/*
 * No-argument click callback that reads the pager's current page at click time and passes it to
 * onClickCrop, so the index is the page shown at that moment.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.internal.Lambda

internal class ImageSliderCropClick(
    val onClickCrop: Function1<Int, Unit>,
    val pagerState: PagerState,
) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        onClickCrop(pagerState.currentPage)
    }
}
