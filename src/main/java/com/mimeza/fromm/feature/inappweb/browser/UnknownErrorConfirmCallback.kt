/*
 * Binds one view model into a () -> Unit, so confirming the unknown error dialog needs no
 * arguments.
 */
package com.mimeza.fromm.feature.inappweb.browser

/**
 * [OnClickUnknownErrorDialogConfirm] 액션을 뷰모델에 전달한다.
 */
class UnknownErrorConfirmCallback(
    private val viewModel: InAppBrowserViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(OnClickUnknownErrorDialogConfirm)
    }
}
