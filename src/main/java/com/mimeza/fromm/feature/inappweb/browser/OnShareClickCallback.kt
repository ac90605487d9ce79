/*
 * A () -> Unit over one view model that reports a share click whenever it is invoked.
 */
package com.mimeza.fromm.feature.inappweb.browser

/**
 * [OnShareClick] 액션을 뷰모델에 전달한다.
 */
class OnShareClickCallback(
    private val viewModel: InAppBrowserViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(OnShareClick)
    }
}
