/*
 * Turns a call with no arguments into the open-in-browser action sent to the held view model.
 */
package com.mimeza.fromm.feature.inappweb.browser

/**
 * [OnOpenInBrowserClick] 액션을 뷰모델에 전달한다.
 */
class OnOpenInBrowserClickCallback(
    private val viewModel: InAppBrowserViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(OnOpenInBrowserClick)
    }
}
