/*
 * Copies a held s_2 value into shared state whenever its b or c field differs from the state's
 * current value.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.S_2
import androidx.compose.ui.text.input.s_2

import kotlin.Unit

internal class MessageInputViewSyncState(
    private val textFieldValue: s_2,
    private val textFieldValueState: S_2<s_2>
) : () -> Unit {
    override fun invoke() {
        // Only replace the held value when selection or composition differ
        if (
            textFieldValue.b != textFieldValueState.value.b ||
            textFieldValue.c != textFieldValueState.value.c
        ) {
            // Field a is not compared, so a value that differs only in a leaves the old state in
            // place.
            textFieldValueState.value = textFieldValue
        }
    }
}
