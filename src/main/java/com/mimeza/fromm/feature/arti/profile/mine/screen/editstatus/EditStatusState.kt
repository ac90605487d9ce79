package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import androidx.compose.runtime.Immutable
import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * UI state of the edit status screen: the original status, the edited draft,
 * the forbidden word (empty if none), the maximum length, the text selection
 * and the dialog to show.
 */
@Immutable
data class EditStatusState(
    val originStatus: String,
    val editedStatus: String,
    val forbiddenWord: String,
    val maxLength: Int,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
    val dialog: StatusEvent,
) : MviViewState {
    companion object {
        /**
         * Starting state before OnLaunch arrives: empty texts, no forbidden word, no dialog and a
         * length limit of 60.
         */
        val INITIAL = EditStatusState(
            originStatus = "",
            editedStatus = "",
            forbiddenWord = "",
            maxLength = 60,
            selectionStartAt = 0,
            selectionEndAt = 0,
            dialog = NoEvent,
        )
    }
}
