/*
 * Copies a FriendState with one field replaced for the friend screen's reducers; any other view
 * state throws ClassCastException.
 */
package com.mimeza.fromm.arti.friends

import com.mimeza.fromm.core.architecture.mvi.MviViewState

/** The reducers of the friend screen's singleton transforms. */
object FriendReducers {
    @JvmStatic
    fun withDialog(state: MviViewState, dialog: FriendDialog): MviViewState = (state as FriendState).copy(dialog = dialog)

    @JvmStatic
    fun withLoading(state: MviViewState, isLoading: Boolean): MviViewState = (state as FriendState).copy(isLoading = isLoading)
}
