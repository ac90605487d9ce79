/*
 * Reduces one text edit and its selection into whichever view state the type code picks, and also
 * serves as a playback listener event that passes the payload and both integers to
 * onSurfaceSizeChanged. Each branch casts the state and payload, so callers must pair a type with
 * its matching state and a String payload, or with event info when used as a listener event; any
 * mismatch throws ClassCastException. The nickname and status branches cap text and selection at
 * maxLength, and clear the forbidden word only when the text really changed.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.EditStatusState
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserState
import com.mimeza.fromm.feature.live.screen.setup.SetUpState
import kotlin.math.min
import listener.ListenerEvent
import playback.PlaybackEventInfo
import playback.PlaybackListener

// type picks the state to reduce: 0 nickname, 1 status, 2 in-app browser post, anything else live title
class EditNickReducer2(
    val selectionStartAt: Int,
    val payload: Any,
    val selectionEndAt: Int,
    val type: Int,
) : MviReducer<MviViewState>, ListenerEvent<PlaybackListener> {

    /**
     * This secondary constructor always builds type 3, which falls into the live title branch.
     */
    constructor(selectionStartAt: Int, selectionEndAt: Int, title: String) : this(
        selectionStartAt = selectionStartAt,
        payload = title,
        selectionEndAt = selectionEndAt,
        type = 3,
    )

    override fun reduce(state: MviViewState): MviViewState = when (type) {
        0 -> {
            state as EditNickState
            val nick = payload as String
            val nickChanged = nick != state.editedNick
            // Example: with maxLength 20, a 25-character nick keeps its first 20 characters, and a
            // selection of 25..25 becomes 20..20; resending identical text keeps the forbidden
            // word shown.
            state.copy(
                editedNick = nick.slice(
                    0 until min(nick.length, state.maxLength)
                ),
                forbiddenWord = if (nickChanged) {
                    ""
                } else {
                    state.forbiddenWord
                },
                selectionStartAt = min(selectionStartAt, state.maxLength),
                selectionEndAt = min(selectionEndAt, state.maxLength),
            )
        }
        1 -> {
            state as EditStatusState
            val status = payload as String
            val statusChanged = status != state.editedStatus
            state.copy(
                editedStatus = status.slice(
                    0 until min(status.length, state.maxLength),
                ),
                forbiddenWord = if (statusChanged) {
                    ""
                } else {
                    state.forbiddenWord
                },
                selectionStartAt = min(selectionStartAt, state.maxLength),
                selectionEndAt = min(selectionEndAt, state.maxLength),
            )
        }
        // Unlike the first two branches, this one clears the forbidden word on every edit, even
        // when the content is unchanged.
        2 -> {
            state as InAppBrowserState
            val content = payload as String
            state.copy(
                post = state.post.copy(
                    content = kotlin.text.d_2.y0(state.post.maxLength, content),
                    forbiddenWord = "",
                    selectionStartAt = min(selectionStartAt, state.post.maxLength),
                    selectionEndAt = min(selectionEndAt, state.post.maxLength),
                )
            )
        }
        else -> {
            // The live title and its selection are stored as given, with no length cap.
            state as SetUpState
            val content = payload as String
            state.copy(
                editedLiveTitle = content,
                selectionStartAt = selectionStartAt,
                selectionEndAt = selectionEndAt,
            )
        }
    }

    /**
     * The selection fields are reused here as the two integer arguments of the size change.
     */
    override fun invoke(listener: PlaybackListener) {
        listener.onSurfaceSizeChanged(
            payload as PlaybackEventInfo, selectionStartAt, selectionEndAt,
        )
    }

}
