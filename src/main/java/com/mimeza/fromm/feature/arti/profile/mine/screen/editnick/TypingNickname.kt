package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Applies the typing rules of EditNickActions.typing, so it must only be applied to an
 * EditNickState (kind 3).
 */
data class TypingNickname(
    val nick : String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
) : StateTransform(
    { state -> EditNickActions.typing(state as EditNickState, nick, selectionStartAt, selectionEndAt) },
    3,
)
