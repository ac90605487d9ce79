package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.mimeza.fromm.core.architecture.mvi.MviViewState

/** Results and picks handed back to the launch screen while editing. */
interface MyProfileAction : LaunchEvent

// Profile mode
object ClickProfileEvent : EditModeAction
object ClickNickNameEvent : EditModeAction
object ClickStatusEvent : EditModeAction
object ClickLogoutEvent : EditModeAction

// Dialogs
object DismissDialogAction : ViewModeAction
object ConfirmDiscardAction : ViewModeAction
object CancelDialogAction : ViewModeAction

// Edit mode
object BackgroundClickEvent : LaunchEvent
object ProfileClickEvent : LaunchEvent
object BackClickEvent : LaunchEvent
object EditBackgroundClickEvent : LaunchEvent
object EditNameClickEvent : LaunchEvent
object EditPhotoClickEvent : LaunchEvent
object SaveClickEvent : LaunchEvent
object ClickOutsideBackgroundSelector : LaunchEvent
object ClickBackgroundSelectorCancel : LaunchEvent
object ClickOutsideProfileSelector : LaunchEvent
object ClickProfileSelectorCancel : LaunchEvent

// Effects
object NavigateBack : LaunchEffect
object NavigateToLogin : LaunchEffect
object ShowProfileSelector : LaunchEffect
object DismissProfileSelector : LaunchEffect
object ShowBackgroundSelector : LaunchEffect
object DismissBackgroundSelector : LaunchEffect

// Dialogs shown
object NoDialog : LaunchComponent()

/** The error dialog without a message of its own. */
object ConfirmDialog : LaunchComponent()

/** Asks before leaving with unsaved edits. */
object CancelEditDialog : LaunchComponent()

/** The reducers of the launch screen's singleton transforms. */
object MyProfileActions {
    @JvmStatic
    fun withDialog(state: MviViewState, dialog: LaunchComponent): MviViewState = (state as MyProfileState).copy(dialog = dialog)

    @JvmStatic
    fun withSpinner(state: MviViewState, show: Boolean): MviViewState = (state as MyProfileState).copy(showLoadingSpinner = show)
}
