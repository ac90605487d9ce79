/*
 * Page callback that reports a pager page index to the view model as UploadImagePageChanged.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import kotlin.jvm.internal.Lambda

internal class PageChangedLambda(
    val viewModel: ImageUploadViewModel,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override operator fun invoke(page: Int) {
        viewModel.handleAction(UploadImagePageChanged(page))
    }
}
