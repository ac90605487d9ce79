/*
 * Zero-argument callback that sends the ProfileDismiss intent to the view model's handleIntent.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

internal class MyProfileScreenAction6(
    private val viewModel: MyProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleIntent(ProfileDismiss)
    }
}
