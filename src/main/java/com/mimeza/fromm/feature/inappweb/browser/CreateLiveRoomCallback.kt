/*
 * Adapts a no-argument callback so that calling it sends CreateLiveRoomParam to the view model's
 * handleAction.
 */
package com.mimeza.fromm.feature.inappweb.browser

class CreateLiveRoomCallback(
    private val viewModel: InAppBrowserViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.handleAction(CreateLiveRoomParam)
    }
}
