/*
 * Holds the nickname editor's immutable view state: the original and edited text, any forbidden
 * word, the selection range, the length limit and the dialog.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * Reducers replace it through copy and cap both selection ends at maxLength.
 */
data class EditNickState(
    val originNick: String,
    val editedNick: String,
    val forbiddenWord: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
    val maxLength: Int,
    val dialog: NicknameEvent
) : MviViewState {

    companion object {
        /**
         * Starts empty with a 20-character limit and no dialog shown.
         */
        val DEFAULT: EditNickState = EditNickState(
            originNick = "",
            editedNick = "",
            forbiddenWord = "",
            selectionStartAt = 0,
            selectionEndAt = 0,
            maxLength = 20,
            dialog = NoDialog
        )
    }
}
