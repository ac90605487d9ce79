package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Takes over [textFieldValue] when its selection or composition differs from the held state.
 */
private class DefaultInputTextSyncState(
    private val textFieldValue: TextFieldValue,
    private val textFieldValueState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        // A difference in text alone is not taken over; only selection or composition differences
        // replace the held value.
        if (textFieldValue.selection != textFieldValueState.value.selection ||
            textFieldValue.composition != textFieldValueState.value.composition
        ) {
            textFieldValueState.value = textFieldValue
        }
    }
}
