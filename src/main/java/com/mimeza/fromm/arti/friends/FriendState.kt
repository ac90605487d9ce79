/*
 * Holds the friend screen's view state: a loading flag, the current user, the friend list and the
 * dialog to show, with defaults that start empty and not loading.
 */
package com.mimeza.fromm.arti.friends

import auth.model.Profile
import auth.model.User
import com.mimeza.fromm.core.architecture.mvi.MviViewState

data class FriendState (
    val isLoading: Boolean = false,
    val myProfile: User = Profile.EMPTY,
    val friends: List<Any?> = emptyList(),
    val dialog: FriendDialog = FriendDialog.None,
): MviViewState

/** The dialog the friend screen shows; None means none. */
sealed interface FriendDialog {
    object None : FriendDialog
    object UnknownError : FriendDialog
}
