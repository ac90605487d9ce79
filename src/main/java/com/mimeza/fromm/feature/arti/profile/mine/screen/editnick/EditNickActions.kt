package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import com.mimeza.fromm.core.architecture.mvi.MviViewState
import kotlin.math.min

object DismissAction : NicknameAction

object BackAction : NicknameAction

object ConfirmAction : NicknameAction

object ClearAction : NicknameAction

/** No dialog shown. */
object NoDialog : NicknameEvent

object UnknownErrorDialog : NicknameEvent

/** The reducers of the nickname screen's transforms. */
object EditNickActions {
    @JvmStatic
    fun withDialog(state: MviViewState, dialog: NicknameEvent): MviViewState = (state as EditNickState).copy(dialog = dialog)

    /** Empties the draft; the forbidden-word marker goes with it. */
    @JvmStatic
    fun clear(state: MviViewState): MviViewState =
        (state as EditNickState).copy(editedNick = "", forbiddenWord = "", selectionStartAt = 0, selectionEndAt = 0)

    /**
     * The draft is cut at maxLength (20), and so is the selection. The forbidden-word marker
     * survives only while the text is unchanged, for example when only the selection moves.
     */
    fun typing(state: EditNickState, nick: String, selectionStartAt: Int, selectionEndAt: Int): EditNickState =
        state.copy(
            editedNick = nick.take(state.maxLength),
            forbiddenWord = if (nick != state.editedNick) "" else state.forbiddenWord,
            selectionStartAt = min(selectionStartAt, state.maxLength),
            selectionEndAt = min(selectionEndAt, state.maxLength),
        )
}
