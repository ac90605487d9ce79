/*
 * Maps MediaPicker failure reasons to view model actions, giving one action to each of the three
 * known reasons.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.platform.media.MediaPicker

class MediaPickFailHandler(
    private val viewModel: InAppBrowserViewModel
) : (MediaPicker.Fail) -> Unit {
    override operator fun invoke(reason: MediaPicker.Fail) {
        // Failure values other than these three reach the empty else branch and produce no action.
        when (reason) {
            MediaPicker.Fail.ExceedVideoRunningTime ->
                viewModel.handleAction(ExceedRunningTimeAction)

            MediaPicker.Fail.NotSupportedFormat ->
                viewModel.handleAction(NotSupportedFormatAction)

            MediaPicker.Fail.PermissionDenied ->
                viewModel.handleAction(PermissionDeniedAction)

            else -> {}
        }
    }
}
