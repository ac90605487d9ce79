/*
 * Returns a copy of the view state with the given message either set as the selection or appended
 * to the chat list. The kind passed in picks the branch. The incoming state is cast to
 * BroadcastState or PlaybackState to match that kind, so a mismatched state throws
 * ClassCastException.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.Message2
import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState

// kind 0 selects a message, kind 1 appends it to the chat, any other kind selects it in playback
class MessageReducer(private val message: Message2, private val kind: Int) : MviReducer {
    override fun reduce(state: MviViewState): MviViewState {
        return when(kind) {
            0 -> {
                val newState = state as BroadcastState
                newState.copy(selectedMessage = message)
            }
            1 -> {
                val newState = state as BroadcastState
                if (newState.isScrollAtBottom) {
                    // At the bottom the list is capped at the newest 300, so 300 messages plus one
                    // keeps entries 2 through 301.
                    val newMessages = (newState.messages + message).takeLast(300)
                    newState.copy(
                        messages = newMessages,
                    )
                } else {
                    // while scrolled up, drop the oldest 300 once the chat grows past 900
                    if(newState.messages.size > 900){
                        // The append happens before the drop, so 901 messages become 902 and then
                        // 602. At exactly 900 the check fails and the list grows to 901.
                        val newMessages = (newState.messages + message).drop(300)
                        newState.copy(
                            messages = newMessages,
                        )
                    } else {
                        // With at most 900 messages and the view scrolled up, nothing is trimmed,
                        // so earlier entries keep their indexes.
                        val newMessages = newState.messages + message
                        newState.copy(
                            messages = newMessages,
                        )
                    }
                }
            }
            else -> {
                val newState = state as PlaybackState
                newState.copy(selectedMessage = message)
            }
        }


    }
}
