/*
 * Zero-argument callback that sends the CreateLiveRoomParam intent into the view model's
 * handleIntent.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

internal class MyProfileScreenAction7(
    private val viewModel: MyProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleIntent(CreateLiveRoomParam)
    }
}
