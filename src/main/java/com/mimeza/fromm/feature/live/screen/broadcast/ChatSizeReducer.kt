/*
 * Reducer that replaces only the chat view size in a broadcast or playback state and keeps every
 * other field.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.view.ChatViewSize

class ChatSizeReducer(
    private val chatViewSize: ChatViewSize,
    val variant: Int,
) : MviReducer {
    // variant 0 updates a BroadcastState, any other a PlaybackState.
    override fun reduce(state: MviViewState): MviViewState = when(variant) {
        // The cast throws ClassCastException when variant and state type disagree, e.g. variant 0
        // given a PlaybackState.
        0 -> (state as BroadcastState).copy(chatViewSize = chatViewSize)
        else -> (state as PlaybackState).copy(chatViewSize = chatViewSize)
    }
}
