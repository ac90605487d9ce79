package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Wraps a type 0 reducer, so it must only be applied to an EditNickState. The 3 goes to
 * StateTransform as given.
 */
data class TypingNickname(
    val nick : String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
) : StateTransform(
    EditNickReducer2(
        selectionStartAt = selectionStartAt,
        payload = nick,
        selectionEndAt = selectionEndAt,
        type = 0,
    ),
    3,
)
