/*
 * Click handler for the send label that resolves each cropped image string to a file path and
 * sends the resulting list to the view model as an OnClickSend action.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda
import util.getFallbackPathFromUri
import util.getPathFromUri

internal class ShareImagesClick(
    val viewModel: ImageUploadViewModel,
    val context: Context,
    val activity: Activity,
    val stateDelegate: State<ImageUploadState>,
) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        // Each string is parsed as a Uri, and getPathFromUri is tried first;
        // getFallbackPathFromUri runs only when that returns null. Null and empty paths are
        // dropped, so the list sent can be shorter than croppedImages.
        viewModel.handleAction(stateDelegate.value.croppedImages
            .map(Uri::parse)
            .mapNotNull { uri ->
                getPathFromUri(context, uri) ?: getFallbackPathFromUri(activity, uri)
            }
            .filter(String::isNotEmpty)
            .let(::OnClickSend))
    }
}
