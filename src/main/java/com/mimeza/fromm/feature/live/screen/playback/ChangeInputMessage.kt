/*
 * Carries a text-and-cursor triple into a StateTransform built on InputMessageReducer, in the same
 * shape as ChangeChatSize.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.ui.text.input.TextFieldValue
import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.feature.live.screen.broadcast.InputMessageReducer

data class ChangeInputMessage(val inputTextAndCursor: Triple<String, Int, Int>) :
    StateTransform(InputMessageReducer(inputTextAndCursor, 1), 11)
