/*
 * Click callback for the top bar's back button that sends UploadImageBack to the view model.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlin.jvm.internal.Lambda

internal class ImageUploadBackClickInner(
    val viewModel: ImageUploadViewModel,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        viewModel.handleAction(UploadImageBack)
    }
}
