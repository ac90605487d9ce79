/*
 * Forwards every LaunchIntent it receives straight to MyProfileViewModel.handleIntent, with no
 * filtering or transformation.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

internal class MyProfileScreenIntentHandler(
    private val viewModel: MyProfileViewModel,
) : (LaunchIntent) -> Unit {
    override fun invoke(intent: LaunchIntent) {
        viewModel.handleIntent(intent)
    }
}
