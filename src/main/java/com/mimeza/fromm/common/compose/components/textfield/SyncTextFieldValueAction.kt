/*
 * Action that copies a held TextFieldValue into shared state only when selection or composition
 * differ, so a difference in text alone leaves the state untouched.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class SyncTextFieldValueAction(
    private val textFieldValue: TextFieldValue,
    private val textFieldValueState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        if (textFieldValue.selection != textFieldValueState.value.selection ||
            textFieldValue.composition != textFieldValueState.value.composition
        ) {
            textFieldValueState.value = textFieldValue
        }
    }
}
