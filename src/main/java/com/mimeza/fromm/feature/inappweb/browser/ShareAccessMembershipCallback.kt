package com.mimeza.fromm.feature.inappweb.browser

/**
 * 멤버십(Membership) 범위로 공유 유형을 고르는 [OnClickShareType] 액션을 뷰모델에 전달한다.
 */
class ShareAccessMembershipCallback(
    private val viewModel: InAppBrowserViewModel,
) : () -> Unit {
    override fun invoke() {
        // The access level is fixed to Membership; the Public variant uses a separate class.
        viewModel.handleAction(OnClickShareType(InAppBrowserState.Post.AccessLevel.Membership))
    }
}
