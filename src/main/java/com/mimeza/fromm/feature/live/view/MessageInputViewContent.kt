/*
 * Replays one MessageInputView call as an (h_2, Int) function. Its inputs, callbacks and three
 * flag integers are captured at construction. Each invoke passes them back unchanged, apart from
 * the composer and the two changed values.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.text.v_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.focus.l_2
import androidx.compose.ui.o_2

import kotlin.Triple
import kotlin.Unit

/**
 * inputTextAndCursor carries the text together with two Ints. Each callback and flag is held so
 * that every later invoke rebuilds the same call.
 */
internal class MessageInputViewContent(
    private val modifier: o_2,
    private val hint: String,
    private val forbiddenWord: String,
    private val inputTextAndCursor: Triple<String, Int, Int>,
    private val showChat: Boolean,
    private val enabled: Boolean,
    private val isFan: Boolean,
    private val focusRequester: l_2,
    private val keyboardOptions: v_2,
    private val onClickSend: (String) -> Unit,
    private val onClickShowChat: () -> Unit,
    private val onClickReaction: () -> Unit,
    private val onTextChanged: (String, Int, Int) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val default: Int
) : (h_2, Int) -> Unit {
    override fun invoke(p1: h_2, p2: Int) {
        // p2 is unused. changed gets its lowest bit set before m_2.Z, changed1 goes to m_2.Z as it
        // is, and default passes through untouched.
        MessageInputView(
            modifier = modifier,
            hint = hint,
            forbiddenWord = forbiddenWord,
            inputTextAndCursor = inputTextAndCursor,
            showChat = showChat,
            enabled = enabled,
            isFan = isFan,
            focusRequester = focusRequester,
            keyboardOptions = keyboardOptions,
            onClickSend = onClickSend,
            onClickShowChat = onClickShowChat,
            onClickReaction = onClickReaction,
            onTextChanged = onTextChanged,
            composer = p1,
            changed = m_2.Z(changed or 0x1),
            changed1 = m_2.Z(changed1),
            default = default
        )
    }
}
