/*
 * Zero-argument callback that passes ChatReceivedTextViewHolder to the view model as an intent.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

internal class MyProfileScreenAction9(
    private val viewModel: MyProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleIntent(ChatReceivedTextViewHolder)
    }
}
