/*
 * Dismiss callback for the unknown-error dialog; it sends UploadImageRetry to the view model
 * instead of only closing the dialog.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlin.jvm.internal.Lambda

internal class ImageUploadUnknownErrorDismiss(
    val viewModel: ImageUploadViewModel,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        viewModel.handleAction(UploadImageRetry)
    }
}
