/*
 * Carries out the download and media-pick commands from the browser. A Download command goes to
 * DownloadHelper with a Cookie header built from the view model's current state. It also passes a
 * DownloadFailedCallback, so a failure comes back to the same view model as an action.
 * PickMediaAction starts the MediaPicker, and other commands are ignored.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.platform.media.CropOption
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPicker

class DownloadCommandHandler(
    private val downloadHelper: DownloadHelper,
    private val mediaPicker: MediaPicker,
    private val viewModel: InAppBrowserViewModel
) : suspend (BrowserCommand) -> Unit {
    override suspend fun invoke(command: BrowserCommand) {
        when {
            // The cookie list is read when the command arrives and joined with "; ". For example,
            // ["a=1", "b=2"] becomes "a=1; b=2", and an empty list sends an empty header value.
            command is Download -> {
                // The download request carries the session cookie.
                downloadHelper.downloadMedia(
                    command.url,
                    listOf(Pair("Cookie", viewModel.state.value.cookie.joinToString("; "))),
                    DownloadFailedCallback(viewModel)
                )
            }

            // Each pick passes a newly built CropOption with its default arguments.
            command == PickMediaAction -> {
                mediaPicker.start(CropOption())
            }
        }
    }
}
