/*
 * Dismiss callback that sends UploadImageDismissDialog to the view model; the size-limit dialog
 * uses it as its confirm action.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlin.jvm.internal.Lambda

internal class ImageUploadErrorDismiss(
    val viewModel: ImageUploadViewModel,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        viewModel.handleAction(UploadImageDismissDialog)
    }
}
