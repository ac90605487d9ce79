/*
 * Recompose callback that calls ImageSliderView again with the captured items, pager state,
 * callbacks and modifier. The captured changed flags get bit 1 set and go through
 * updateChangedFlags. The default flags pass through unchanged, and the force argument is ignored.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ImageSliderViewLambda2(
    val items: List<String>,
    val pagerState: PagerState,
    val onClickCrop: Function1<Int, Unit>,
    val onPageChanged: Function1<Int, Unit>,
    val modifier: Modifier,
    val `$changed`: Int,
    val `$default`: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        ImageSliderView(items, pagerState, onClickCrop, onPageChanged, modifier, composer,
            updateChangedFlags(`$changed` or 1), `$default`)
    }
}
