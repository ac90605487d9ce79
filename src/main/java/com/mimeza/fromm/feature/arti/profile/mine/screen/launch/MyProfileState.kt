package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * editMode is stored apart from mode. MyProfileScreen picks its views from mode alone.
 */
data class MyProfileState(
    val mode: MyProfileMode,
    val showLoadingSpinner: Boolean,
    val editMode: Boolean,
    val dialog: LaunchComponent,
) : MviViewState {
    companion object {
        /**
         * Starts in view mode with the empty profile, no spinner and no dialog.
         */
        val INITIAL =
            MyProfileState(
                mode = Profile(auth.model.Profile.EMPTY),
                showLoadingSpinner = false,
                editMode = false,
                dialog = NoDialog,
            )
    }
}
