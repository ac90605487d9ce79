/*
 * Takes each new TextFieldValue and stores it, then compares its text and selection with the last
 * pair held in shared MutableStates. It replaces that pair and reports the text with the selection
 * bounds only if either one changed.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

private class BasicInputTextFieldOnValueChange(
    private val onTextChanged: (String, Int, Int) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val lastTextValue: MutableState<String>,
    private val lastSelectionValue: MutableState<TextRange>,
) : (TextFieldValue) -> Unit {
    override fun invoke(newTextFieldValueState: TextFieldValue) {
        textFieldValueState.value = newTextFieldValueState

        val oldText = lastTextValue.value
        val newText = newTextFieldValueState.annotatedString.text
        val textChanged = oldText != newText

        val oldSelection = lastSelectionValue.value
        val newSelection = newTextFieldValueState.selection
        val selectionChanged = oldSelection != newSelection

        lastTextValue.value = newText
        lastSelectionValue.value = newSelection

        // A cursor move from 3..3 to 5..5 with the same text still reports (text, 5, 5), while an
        // identical value reports nothing.
        if (textChanged.or(selectionChanged)) {
            onTextChanged(
                newText,
                newSelection.start,
                newSelection.end
            )
        }
    }
}
