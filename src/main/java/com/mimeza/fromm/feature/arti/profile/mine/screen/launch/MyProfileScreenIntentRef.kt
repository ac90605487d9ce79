/*
 * Each LaunchIntent passed to invoke reaches viewModel.handleIntent unchanged, in the same call on
 * the caller's thread.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

/** viewModel::handleIntent 함수 참조. */
internal class MyProfileScreenIntentRef(
    private val viewModel: MyProfileViewModel,
) : (LaunchIntent) -> Unit {
    override fun invoke(intent: LaunchIntent) {
        viewModel.handleIntent(intent)
    }
}
