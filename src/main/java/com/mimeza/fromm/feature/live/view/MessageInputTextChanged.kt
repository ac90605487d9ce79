/*
 * Handles each new s_2 value from the text field. It stores the value and compares its text and
 * packed selection against the last seen copies. It then updates those copies, and it reports the
 * text with selection start and end to onTextChanged only when either one changed.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.S_2
import androidx.compose.ui.text.input.s_2
import androidx.compose.ui.text.w_2

import kotlin.Unit

internal class MessageInputTextChanged(
    private val onTextChanged: (String, Int, Int) -> Unit,
    private val textFieldValueState: S_2<s_2>,
    private val lastTextValue: S_2<String>,
    private val lastSelectionValue: S_2<w_2>
) : (s_2) -> Unit {
    override fun invoke(newTextFieldValueState: s_2) {
        textFieldValueState.value = newTextFieldValueState

        // Both flags are computed before the last values are overwritten below; if the text copy
        // were updated first, the text flag would always be false.
        val isTextChanged = lastTextValue.value != newTextFieldValueState.a.a
        val isSelectionChanged =
            lastSelectionValue.value.a != newTextFieldValueState.b

        lastTextValue.value = newTextFieldValueState.a.a
        lastSelectionValue.value = w_2(newTextFieldValueState.b)

        if (isTextChanged || isSelectionChanged) {
            // The selection is packed as start in the high 32 bits and end in the low 32 bits
            onTextChanged.invoke(
                newTextFieldValueState.a.a,
                (newTextFieldValueState.b shr 32).toInt(),
                newTextFieldValueState.b.toInt()
            )
        }
    }
}
