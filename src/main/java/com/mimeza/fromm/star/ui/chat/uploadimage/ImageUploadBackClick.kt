/*
 * Click callback that sends the UploadImageBack action to the image upload view model.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlin.jvm.internal.Lambda

internal class ImageUploadBackClick(
    val viewModel: ImageUploadViewModel,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        viewModel.handleAction(UploadImageBack)
    }
}
