package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

/**
 * Each keystroke replaces the whole draft along with the selection that is passed back to the text
 * field.
 */
data class TypingStatus(
    val status: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
) : EditStatusAction({ state ->
    state.copy(
        editedStatus = status,
        selectionStartAt = selectionStartAt,
        selectionEndAt = selectionEndAt,
    )
})
