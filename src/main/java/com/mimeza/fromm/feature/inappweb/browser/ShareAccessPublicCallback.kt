package com.mimeza.fromm.feature.inappweb.browser

/**
 * 공개(Public) 범위로 공유 유형을 고르는 [OnClickShareType] 액션을 뷰모델에 전달한다.
 */
class ShareAccessPublicCallback(
    private val viewModel: InAppBrowserViewModel,
) : () -> Unit {
    override fun invoke() {
        // The access level is fixed to Public; the Membership variant uses a separate class.
        viewModel.handleAction(OnClickShareType(InAppBrowserState.Post.AccessLevel.Public))
    }
}
