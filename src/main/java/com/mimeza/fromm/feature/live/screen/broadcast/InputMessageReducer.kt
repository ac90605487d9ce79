/*
 * Normalizes chat input and its two cursor positions, then writes them into a broadcast or
 * playback state chosen by variant.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState

class InputMessageReducer(
    private val inputTextAndCursor: Triple<String, Int, Int>,
    val variant: Int
) : MviReducer {

    override fun reduce(state: MviViewState): MviViewState {
        // `\n` 개행은 우선 ` `으로 대체하고, 200자로 자른다.
        val text = inputTextAndCursor.first.replace("\n", " ").take(200)
        // Clamping to the cut length keeps positions inside the text, e.g. 250 chars with cursor
        // 240 becomes 200 chars with cursor 200; negative positions pass through unchanged.
        val cursor = Triple(
            text,
            minOf(inputTextAndCursor.second, text.length),
            minOf(inputTextAndCursor.third, text.length),
        )

        // Playback also resets forbiddenWord to empty on every edit, while broadcast stores only
        // the cleaned input.
        return when (variant) {
            0 -> (state as BroadcastState).copy(
                inputTextAndCursor = cursor
            )

            else -> (state as PlaybackState).copy(
                inputTextAndCursor = cursor, forbiddenWord = ""
            )
        }
    }
}
