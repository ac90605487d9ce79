/*
 * Pager page content that renders one ImageSliderItemView for the given index, with items.size as
 * the page total and the shared onClickCrop callback.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class ImageSliderPageContent(
    val items: List<String>,
    val onClickCrop: Function1<Int, Unit>,
) : Lambda<Unit>(4), Function4<PagerScope, Int, Composer, Int, Unit> {
    override operator fun invoke(scope: PagerScope, index: Int, composer: Composer, changed: Int) {
        // Only the bits in 112 of the pager's changed flags are forwarded, and index must lie
        // within items.
        ImageSliderItemView(
            originalImage = items[index],
            currentPage = index,
            totalPage = items.size,
            onClickCrop = onClickCrop,
            composer = composer,
            `$changed` = changed and 112,
            `$default` = 0,
        )
    }
}
