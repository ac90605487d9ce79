/*
 * Each invocation of this no-argument function sends the chat click action to the stored view
 * model.
 */
package com.mimeza.fromm.feature.inappweb.browser

/**
 * [OnChatClick] 액션을 뷰모델에 전달한다.
 */
class OnChatClickCallback(
    private val viewModel: InAppBrowserViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(OnChatClick)
    }
}
