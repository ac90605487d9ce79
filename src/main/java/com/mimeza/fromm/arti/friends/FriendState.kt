package com.mimeza.fromm.arti.friends

import auth.model.User
import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * Screen snapshot; isLoading adds a spinner without clearing friends.
 */
data class FriendState (
    val isLoading: Boolean,
    val myProfile: User,
    val friends: List<Any?>,
    val dialog: CreateLiveRoomFailure,
): MviViewState
