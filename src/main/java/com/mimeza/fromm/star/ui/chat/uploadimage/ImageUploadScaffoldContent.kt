/*
 * Surface content that lays out a Scaffold with ImageUploadTopBarContent as its top bar and
 * ImageUploadPagerContent as its body. Both receive the same view model and state delegate, so the
 * bar's send action and the pager read the same cropped images.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda

internal class ImageUploadScaffoldContent(
    val viewModel: ImageUploadViewModel,
    val context: Context,
    val activity: Activity,
    val stateDelegate: State<ImageUploadState>,
    val pagerState: PagerState,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the flags masked by 0xb equal 2 and the composer is
        // skipping. For example, changed 2 can skip, while changed 3 always runs.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val topBar = androidx.compose.runtime.internal.f_2.b(
            composer,
            -399380936,
            ImageUploadTopBarContent(viewModel, context, activity, stateDelegate),
        )
        Scaffold(
            topBar = topBar,
            content = androidx.compose.runtime.internal.f_2.b(
                composer,
                737182915,
                ImageUploadPagerContent(pagerState, viewModel, stateDelegate),
            ),
            composer = composer,
            `$changed` = 805306416,
        )
    }
}
