/*
 * Receives each new TextFieldValue and stores it. It reports the text with selection start and end
 * only when the text or selection differs from the last pair kept in shared MutableStates, and
 * then replaces that pair.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

private class DefaultInputTextOnValueChange(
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

        // Only text and selection count here, so a value that differs only in composition updates
        // state without a report. A new value "ab" at 2..2 after "a" at 1..1 reports ("ab", 2, 2).
        if (textChanged.or(selectionChanged)) {
            onTextChanged(
                newText,
                newSelection.start,
                newSelection.end
            )
        }
    }
}
