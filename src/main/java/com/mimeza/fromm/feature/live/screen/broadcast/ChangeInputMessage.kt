/*
 * Wraps new input text and cursor as a StateTransform running InputMessageReducer on
 * BroadcastState.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.arti.friends.StateTransform

data class ChangeInputMessage(
    val inputTextAndCursor: Triple<String, Int, Int>
) : StateTransform(InputMessageReducer(inputTextAndCursor, 0), 10)
