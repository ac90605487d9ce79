/*
 * Top-level screen content: fills the screen with a Surface holding the scaffold, then shows at
 * most one dialog, chosen by the state's dialog field. An unknown error shows an ErrorDialog whose
 * dismiss sends UploadImageRetry. An ExceedSize error shows a BinaryAlertDialog that lists the
 * offending pages, and its confirm sends UploadImageDismissDialog. Each callback is remembered per
 * view model instance.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mimeza.fromm.common.compose.components.dialog.BinaryAlertDialog
import com.mimeza.fromm.common.compose.components.dialog.ErrorDialog
import kotlin.jvm.internal.Lambda

internal class ImageUploadScaffoldLambda(
    val viewModel: ImageUploadViewModel,
    val context: Context,
    val activity: Activity,
    val stateDelegate: State<ImageUploadState>,
    val pagerState: PagerState,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Same skip rule as the scaffold content: flags masked by 0xb must equal 2 and the
        // composer must be skipping.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = androidx.compose.runtime.internal.f_2.b(
                composer,
                -1315345292,
                ImageUploadScaffoldContent(viewModel, context, activity, stateDelegate, pagerState),
            ),
            composer = composer,
            `$changed` = 12582918,
        )
        // Each branch opens its own replaceable group with a distinct key, so switching between
        // dialog kinds replaces that group's slots instead of reusing mismatched ones. None emits
        // an empty group.
        when (val dialog = stateDelegate.value.dialog) {
            None -> {
                composer.startReplaceableGroup(1129946771)
                composer.endReplaceableGroup()
            }
            UnknownError -> {
                composer.startReplaceableGroup(1129947465)
                composer.startReplaceableGroup(1129947540)
                // The dismiss callback is rebuilt only when the view model instance changes or
                // when nothing has been remembered yet.
                val viewModelChanged = composer.changed(viewModel)
                var onDismiss = composer.rememberedValue()
                if (viewModelChanged || onDismiss === Composer.Empty) {
                    onDismiss = ImageUploadUnknownErrorDismiss(viewModel)
                    composer.updateRememberedValue(onDismiss)
                }
                composer.endReplaceableGroup()
                // Dismissing this dialog sends UploadImageRetry, not a plain dismiss action.
                ErrorDialog(onDismiss as () -> Unit, composer, 0)
                composer.endReplaceableGroup()
            }
            is ExceedSize -> {
                composer.startReplaceableGroup(1129946842)
                val title = stringResource(R.string.failed_upload_image, composer, 6)
                // Page indexes become 1-based labels joined by commas. For example, pages [0, 2]
                // become "1, 3".
                val pages = dialog.pages.joinToString(separator = ", ", transform = PageIndexLabel)
                // The joined page list is the only format argument passed to this string resource.
                val text = stringResource(2132017369, arrayOf<Any>(pages), composer, 0)
                val confirmLabel = stringResource(R.string.okay, composer, 6)
                composer.startReplaceableGroup(1129947265)
                val viewModelChanged = composer.changed(viewModel)
                var onConfirm = composer.rememberedValue()
                // Same remember rule as the unknown-error dismiss: a new ImageUploadErrorDismiss
                // is created only on a view model change or on the first composition.
                if (viewModelChanged || onConfirm === Composer.Empty) {
                    onConfirm = ImageUploadErrorDismiss(viewModel)
                    composer.updateRememberedValue(onConfirm)
                }
                composer.endReplaceableGroup()
                BinaryAlertDialog(
                    title,
                    text,
                    confirmLabel = confirmLabel,
                    onConfirm = onConfirm as () -> Unit,
                    composer = composer,
                    `$changed` = 0,
                )
                composer.endReplaceableGroup()
            }
            else -> {
                // Any other dialog value shows nothing but still gets its own empty group.
                composer.startReplaceableGroup(1129947698)
                composer.endReplaceableGroup()
            }
        }
    }
}
