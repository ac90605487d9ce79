/*
 * Holds the live setup screen's state as an immutable record, with pure helpers that each return
 * an altered copy, so every change goes through copy and the earlier state stays as it was.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.live.models.RoomInfo

data class SetUpState(
    val liveTitle: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
    val editedLiveTitle: String,
    val targets: List<RoomInfo.Target>,
    val editedTargets: List<RoomInfo.Target>,
    val profileUrl: String,
    val nickname: String,
    val liveAccessible: List<RoomInfo.Target>,
    val dialog: SetUpDialog,
    val showLoadingSpinner: Boolean
) : MviViewState

/** The setup screen's dialog slot; NoTarget shows none. */
sealed interface SetUpDialog
data object NoTarget : SetUpDialog
data object InvalidTarget : SetUpDialog
data object UnknownError : SetUpDialog

/** The changes the Java transforms (HideDialog, ShowLoadingSpinner, ...) reduce through. */
fun withDialog(state: SetUpState, dialog: SetUpDialog) = state.copy(dialog = dialog, showLoadingSpinner = false)

/**
 * Only turns the spinner on; a later withDialog call turns it off again.
 */
fun withLoadingSpinner(state: SetUpState) = state.copy(showLoadingSpinner = true)

/**
 * The selection bounds drop to 0 along with the text, so they stay within the empty title's
 * length.
 */
fun clearEditedLiveTitle(state: SetUpState) = state.copy(editedLiveTitle = "", selectionStartAt = 0, selectionEndAt = 0)
