/*
 * Click callback that turns a pager page index into an UploadImageOnClickCrop action and sends it
 * to the image upload view model.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlin.jvm.internal.Lambda

internal class ImageCropRequest(
    val viewModel: ImageUploadViewModel,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override operator fun invoke(page: Int) {
        viewModel.handleAction(UploadImageOnClickCrop(page))
    }
}
