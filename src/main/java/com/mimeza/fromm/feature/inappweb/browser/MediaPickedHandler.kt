/*
 * Reports a finished media pick to the view model by wrapping the picked media type in a
 * MediaPicked action.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.platform.media.MediaPickerAction

class MediaPickedHandler(
    private val viewModel: InAppBrowserViewModel
) : (MediaPickerAction, String) -> Unit {
    /**
     * handleAction is called directly from inside the picker's callback.
     */
    override operator fun invoke(mediaType: MediaPickerAction, reason: String) {
        viewModel.handleAction(MediaPicked(mediaType))
    }
}
