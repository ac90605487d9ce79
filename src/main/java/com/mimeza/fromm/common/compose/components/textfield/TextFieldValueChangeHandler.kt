/*
 * Receives each edited value from a text field and stores it in shared state. It reports the text
 * and selection bounds to onTextChanged only when either differs from the last seen values, which
 * it keeps in two separate states.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldValueChangeHandler(
    private val onTextChanged: (String, Int, Int) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val lastTextValue: MutableState<String>,
    private val lastSelectionValue: MutableState<TextRange>
) : (TextFieldValue) -> Unit {
    override fun invoke(newTextFieldValueState: TextFieldValue) {
        // State is written on every call, even when nothing is reported, so composition-only
        // changes still reach the field.
        textFieldValueState.value = newTextFieldValueState

        val textChanged = lastTextValue.value != newTextFieldValueState.annotatedString.text
        val selectionChanged = lastSelectionValue.value != newTextFieldValueState.selection

        val currentText = newTextFieldValueState.annotatedString.text
        lastTextValue.value = currentText
        lastSelectionValue.value = newTextFieldValueState.selection

        if (textChanged || selectionChanged) {
            onTextChanged(
                currentText,
                newTextFieldValueState.selection.start,
                newTextFieldValueState.selection.end
            )
        }
    }
}
