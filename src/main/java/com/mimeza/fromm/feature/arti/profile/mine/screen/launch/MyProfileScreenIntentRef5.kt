/*
 * Behaves the same as the unnumbered intent reference, passing each received LaunchIntent directly
 * into handleIntent.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

/** viewModel::handleIntent 함수 참조. */
internal class MyProfileScreenIntentRef5(
    private val viewModel: MyProfileViewModel,
) : (LaunchIntent) -> Unit {
    override fun invoke(intent: LaunchIntent) {
        viewModel.handleIntent(intent)
    }
}
