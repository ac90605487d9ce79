package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import com.mimeza.fromm.arti.friends.StateTransform
import kotlin.math.min

/**
 * Each keystroke replaces the whole draft along with the selection that is passed back to the text
 * field. The draft is cut at maxLength (60), and the forbidden-word marker survives only while the
 * text is unchanged.
 */
data class TypingStatus(
    val status: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
) : StateTransform({ state ->
    state as EditStatusState
    state.copy(
        editedStatus = status.take(state.maxLength),
        forbiddenWord = if (status != state.editedStatus) "" else state.forbiddenWord,
        selectionStartAt = min(selectionStartAt, state.maxLength),
        selectionEndAt = min(selectionEndAt, state.maxLength),
    )
}, 4)
