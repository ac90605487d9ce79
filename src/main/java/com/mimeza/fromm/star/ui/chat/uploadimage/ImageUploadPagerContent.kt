/*
 * Scaffold body that shows the cropped images from the screen state in an ImageSliderView, padded
 * by the scaffold's insets and filling the space. It remembers a crop callback and a page-change
 * callback bound to the view model, and rebuilds each only when the view model instance changes.
 * It skips its body when the padding is unchanged and the composer allows skipping.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ImageUploadPagerContent(
    val pagerState: PagerState,
    val viewModel: ImageUploadViewModel,
    val stateDelegate: State<ImageUploadState>,
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {
    override operator fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller sent no bits for the padding argument, it is compared here: 0x4 marks it
        // changed and 0x2 marks it unchanged.
        if (changed and 0xe == 0) {
            dirty = changed or (if (composer.changed(paddingValues)) 0x4 else 0x2)
        }
        // For example, changed 0x10 with the same padding gives dirty 0x12, so the body is
        // skipped. Changed 0 gives 0x2, so the body runs.
        if (dirty and 0x5b == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier.padding(paddingValues).fillMaxSize()
        // Reading the state's value during composition makes this content recompose when the state
        // changes, so new cropped images reach the slider.
        val images = stateDelegate.value.croppedImages

        composer.startReplaceableGroup(1484703696)
        val cropChanged = composer.changed(viewModel)
        var onClickCrop = composer.rememberedValue()
        // A new callback is stored when the view model differs from the last composition or when
        // nothing has been remembered yet. Otherwise the same instance is reused, so the slider
        // sees a stable callback.
        if (cropChanged || onClickCrop === Composer.Empty) {
            onClickCrop = ImageCropRequest(viewModel)
            composer.updateRememberedValue(onClickCrop)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1484703843)
        val pageChanged = composer.changed(viewModel)
        var onPageChanged = composer.rememberedValue()
        if (pageChanged || onPageChanged === Composer.Empty) {
            onPageChanged = PageChangedLambda(viewModel)
            composer.updateRememberedValue(onPageChanged)
        }
        composer.endReplaceableGroup()

        ImageSliderView(
            images, pagerState, onClickCrop as Function1<Int, Unit>,
            onPageChanged as Function1<Int, Unit>, modifier, composer, 8, 0)
    }
}
