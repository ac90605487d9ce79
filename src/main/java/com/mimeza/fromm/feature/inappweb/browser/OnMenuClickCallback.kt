/*
 * A no-argument function holding one view model; each call reports a menu click.
 */
package com.mimeza.fromm.feature.inappweb.browser

/**
 * [OnMenuClick] 액션을 뷰모델에 전달한다.
 */
class OnMenuClickCallback(
    private val viewModel: InAppBrowserViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(OnMenuClick)
    }
}
