package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Takes over [textFieldValue] when its selection or composition differs from the held state.
 */
private class BasicInputTextFieldSyncState(
    private val textFieldValue: TextFieldValue,
    private val textFieldValueState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        // Only selection or composition differences trigger the takeover, so a text-only
        // difference leaves the held state as it is.
        if (textFieldValue.selection != textFieldValueState.value.selection ||
            textFieldValue.composition != textFieldValueState.value.composition
        ) {
            textFieldValueState.value = textFieldValue
        }
    }
}
