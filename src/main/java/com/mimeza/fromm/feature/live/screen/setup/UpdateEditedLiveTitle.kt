/*
 * Sets the edited title and its selection range in one copy, leaving the shown liveTitle
 * unchanged.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.arti.friends.StateTransform

data class UpdateEditedLiveTitle(
    val title: String, val selectionStartAt: Int, val selectionEndAt: Int
) : StateTransform({ state: SetUpState ->
    state.copy(
        editedLiveTitle = title,
        selectionStartAt = selectionStartAt,
        selectionEndAt = selectionEndAt
    )
})
