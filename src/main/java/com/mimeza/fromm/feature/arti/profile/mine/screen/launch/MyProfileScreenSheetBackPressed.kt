/*
 * Back-press handler that reads d() from both bottom sheets and sends the two results together in
 * one OnBackPressed intent.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import androidx.compose.material.ModalBottomSheetState

internal class MyProfileScreenSheetBackPressed(
    private val viewModel: MyProfileViewModel,
    private val profileSelectBottomSheetState: ModalBottomSheetState,
    private val backgroundSelectBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // The profile sheet's value is the first argument and the background sheet's value is the
        // second.
        viewModel.handleIntent(OnBackPressed(
                    profileSelectBottomSheetState.d(),
                    backgroundSelectBottomSheetState.d(),
                ))
    }
}
