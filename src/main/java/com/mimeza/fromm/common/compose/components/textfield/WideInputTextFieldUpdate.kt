/*
 * Captures every argument a WideInputTextField call needs in one object that can be passed around
 * and rendered later; each field is forwarded unchanged under the same name.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * Holds the arguments of a WideInputTextField call and composes it again with them.
 */
class WideInputTextFieldUpdate(
    private val modifier: Modifier,
    private val hint: String,
    private val description: String,
    private val focusRequester: FocusRequester,
    private val content: String,
    private val forbiddenWord: String,
    private val selectionStartAt: Int,
    private val selectionEndAt: Int,
    private val maxLength: Int,
    private val mode: TextFieldConstants,
    private val onTextChanged: (String, Int, Int) -> Unit
) {
    
    /**
     * Being composable, invoke must run inside composition; it passes the same captured values
     * each time, so different content or selection needs a new instance.
     */
    @Composable
    operator fun invoke() {
        WideInputTextField(
            modifier = modifier,
            hint = hint,
            description = description,
            focusRequester = focusRequester,
            content = content,
            forbiddenWord = forbiddenWord,
            selectionStartAt = selectionStartAt,
            selectionEndAt = selectionEndAt,
            maxLength = maxLength,
            mode = mode,
            onTextChanged = onTextChanged
        )
    }
}
