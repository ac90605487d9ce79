/*
 * Holds every argument for one BasicInputTextField call and replays that call when invoked from
 * composition.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

private class BasicInputTextFieldUpdater(
    private val modifier: Modifier,
    private val hint: String,
    private val focusRequester: FocusRequester,
    private val content: String,
    private val forbiddenWord: String,
    private val selectionStartAt: Int,
    private val selectionEndAt: Int,
    private val onTextChanged: (String, Int, Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments go by position, so this order must match the parameters of
        // BasicInputTextField; otherwise the two Ints and the several Strings could swap without a
        // compile error.
        BasicInputTextField(
            modifier,
            hint,
            focusRequester,
            content,
            forbiddenWord,
            selectionStartAt,
            selectionEndAt,
            onTextChanged
        )
    }
}
