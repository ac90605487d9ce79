/*
 * Text-change callback that discards the new text and selection bounds it receives.
 */
package com.mimeza.fromm.common.compose.components.textfield

object NoOpTextChanged : (String, Int, Int) -> Unit {
    override fun invoke(newText: String, selectionStart: Int, selectionEnd: Int) {
        // Intentionally ignores text changes
    }
}
