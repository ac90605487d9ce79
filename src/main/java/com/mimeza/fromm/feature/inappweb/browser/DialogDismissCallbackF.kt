/*
 * A no-argument function bound to one view model that reports a dismissal on each call.
 */
package com.mimeza.fromm.feature.inappweb.browser

/**
 * [OnDialogDismiss] 액션을 뷰모델에 전달한다.
 */
class DialogDismissCallbackF(
    private val viewModel: InAppBrowserViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(OnDialogDismiss)
    }
}
