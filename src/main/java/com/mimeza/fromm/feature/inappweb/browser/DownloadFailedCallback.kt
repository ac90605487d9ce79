/*
 * Lets a download failure be reported through a plain callback by sending DownloadFailed to the
 * view model's handleAction.
 */
package com.mimeza.fromm.feature.inappweb.browser

class DownloadFailedCallback(
    private val viewModel: InAppBrowserViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.handleAction(DownloadFailed)
    }
}
