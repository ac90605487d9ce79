/*
 * Binds the view model so that each plain call reports one refresh click to it.
 */
package com.mimeza.fromm.feature.inappweb.browser

/**
 * [OnRefreshClick] 액션을 뷰모델에 전달한다.
 */
class OnRefreshClickCallback(
    private val viewModel: InAppBrowserViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(OnRefreshClick)
    }
}
