/*
 * Maps an integer case number to one fixed transition on an MVI view state, built with data-class
 * copy. Each case casts the incoming state to the one type it handles. Case 0 handles AccessState,
 * cases 1 to 22 handle BroadcastState, and case 23 onward handles PlaybackState. Any number
 * outside 0 to 28 falls to the last branch. The reducer keeps no state apart from caseId, so the
 * same instance gives the same transition on every call.
 */
package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.broadcast.ChatDialog
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState

/** Applies one fixed state transition, selected by [caseId]. */
class AccessStateReducer(val caseId: Int) : MviReducer {
    /**
     * A state of another type than the case expects makes the cast throw ClassCastException, since
     * no case checks the type first.
     */
    override fun reduce(viewState: MviViewState): MviViewState {
        return when (caseId) {
            0 -> (viewState as AccessState).copy(dialog = AccessDialog.Hide)

            // Cases 1 to 3 each flip one media flag and keep the other two. For example, isAudioOn
            // true becomes false while the camera and facing stay as they were.
            1 -> {
                val state = viewState as BroadcastState
                state.copy(mediaOption = state.mediaOption.copy(isAudioOn = !state.mediaOption.isAudioOn))
            }

            2 -> {
                val state = viewState as BroadcastState
                state.copy(mediaOption = state.mediaOption.copy(isFrontCamera = !state.mediaOption.isFrontCamera))
            }

            3 -> {
                val state = viewState as BroadcastState
                state.copy(mediaOption = state.mediaOption.copy(isCameraOn = !state.mediaOption.isCameraOn))
            }

            // Cases 4 and 5 toggle, so applying the same reducer twice restores the original
            // value.
            4 -> {
                val state = viewState as BroadcastState
                state.copy(showChatView = !state.showChatView)
            }

            5 -> {
                val state = viewState as BroadcastState
                state.copy(isFreezeOn = !state.isFreezeOn)
            }

            // Clears the input text and sets both cursor numbers to zero.
            6 -> {
                val state = viewState as BroadcastState
                state.copy(inputTextAndCursor = Triple("", 0, 0))
            }

            // Entering the connecting view shows the spinner, and cases 8 and 22 hide it again.
            7 -> (viewState as BroadcastState).copy(viewType = BroadcastState.ViewType.CONNECTING, showLoadingSpinner = true)

            8 -> (viewState as BroadcastState).copy(
                viewType = BroadcastState.ViewType.EXPECTEDLY_END,
                showWillEndView = false,
                showLoadingSpinner = false,
                buffering = false
            )

            // Cases 9 and 13 turn buffering off and on and leave viewType alone.
            9 -> (viewState as BroadcastState).copy(buffering = false)

            // Cases 10, 12 and 14 to 19 each replace whatever dialog is open, and only case 19
            // also hides the spinner.
            10 -> (viewState as BroadcastState).copy(dialog = ChatDialog.None)

            11 -> (viewState as BroadcastState).copy(showWillEndView = false)

            12 -> (viewState as BroadcastState).copy(dialog = ChatDialog.Ban)

            13 -> (viewState as BroadcastState).copy(buffering = true)

            14 -> (viewState as BroadcastState).copy(dialog = ChatDialog.ChatSize)

            15 -> (viewState as BroadcastState).copy(dialog = ChatDialog.CheckStart)

            16 -> (viewState as BroadcastState).copy(dialog = ChatDialog.Delete)

            17 -> (viewState as BroadcastState).copy(dialog = ChatDialog.Mute)

            18 -> (viewState as BroadcastState).copy(dialog = ChatDialog.Report)

            19 -> (viewState as BroadcastState).copy(dialog = ChatDialog.UnknownError, showLoadingSpinner = false)

            20 -> (viewState as BroadcastState).copy(showWillEndView = true)

            21 -> {
                val state = viewState as BroadcastState
                // Forces camera and microphone off rather than toggling them. The facing is left
                // unchanged.
                state.copy(mediaOption = state.mediaOption.copy(isAudioOn = false, isCameraOn = false))
            }

            // Unlike case 8, this ending leaves showWillEndView as it was.
            22 -> (viewState as BroadcastState).copy(
                viewType = BroadcastState.ViewType.ENDED,
                showLoadingSpinner = false,
                buffering = false
            )

            23 -> {
                val state = viewState as PlaybackState
                state.copy(showChatView = !state.showChatView)
            }

            // Clears the input like case 6 and also resets forbiddenWord to empty.
            24 -> {
                val state = viewState as PlaybackState
                state.copy(inputTextAndCursor = Triple("", 0, 0), forbiddenWord = "")
            }

            25 -> {
                val state = viewState as PlaybackState
                // Entering picture-in-picture also hides the will-end view. Leaving it in case 26
                // does not bring it back.
                state.copy(pipMode = true, showWillEndView = false)
            }

            26 -> (viewState as PlaybackState).copy(pipMode = false)

            27 -> {
                val state = viewState as PlaybackState
                // Ending playback hides the will-end view but leaves the spinner as it is.
                state.copy(viewType = PlaybackState.ViewType.ENDED, showWillEndView = false)
            }

            // Case 28 closes the dialog. Any other caseId, including negatives and values above
            // 28, reaches the else branch and hides the spinner on a PlaybackState.
            28 -> (viewState as PlaybackState).copy(dialog = ChatDialog.None)

            else -> {
                (viewState as PlaybackState).copy(showLoadingSpinner = false)
            }
        }
    }
}
