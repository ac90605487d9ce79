/*
 * Captures all thirteen arguments of a DefaultInputTextField call and passes them on unchanged
 * when invoked inside composition.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

private class DefaultInputTextFieldUpdater(
    private val modifier: Modifier,
    private val title: String,
    private val hint: String,
    private val description: String,
    private val focusRequester: FocusRequester,
    private val content: String,
    private val forbiddenWord: String,
    private val selectionStartAt: Int,
    private val selectionEndAt: Int,
    private val mode: TextFieldDefaults,
    private val keyboardOptions: KeyboardOptions,
    private val onClickClear: () -> Unit,
    private val onTextChanged: (String, Int, Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments go by position, so this order must match the parameters of
        // DefaultInputTextField. Title, hint, description, content and forbiddenWord are all
        // Strings, and the two selection Ints could trade places without a compile error.
        DefaultInputTextField(
            modifier,
            title,
            hint,
            description,
            focusRequester,
            content,
            forbiddenWord,
            selectionStartAt,
            selectionEndAt,
            mode,
            keyboardOptions,
            onClickClear,
            onTextChanged
        )
    }
}
