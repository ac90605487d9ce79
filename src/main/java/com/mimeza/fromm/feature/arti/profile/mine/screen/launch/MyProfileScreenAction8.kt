/*
 * Zero-argument callback that passes ChatReceivedTextHolderEvent to the view model as an intent.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

internal class MyProfileScreenAction8(
    private val viewModel: MyProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleIntent(ChatReceivedTextHolderEvent)
    }
}
