/*
 * Wraps the view model in a () -> Unit; calling it reports one copy-link click and nothing more.
 */
package com.mimeza.fromm.feature.inappweb.browser

/**
 * [OnCopyLinkClick] 액션을 뷰모델에 전달한다.
 */
class OnCopyLinkClickCallback(
    private val viewModel: InAppBrowserViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(OnCopyLinkClick)
    }
}
