/*
 * Binds one view model into a () -> Unit that reports a back press on each call.
 */
package com.mimeza.fromm.feature.inappweb.browser

/**
 * [OnBackPressed] 액션을 뷰모델에 전달한다.
 */
class OnBackPressedCallback(
    private val viewModel: InAppBrowserViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(OnBackPressed)
    }
}
