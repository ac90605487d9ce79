/*
 * Acts as a bound call of DefaultInputTextDecoration with every argument fixed at construction,
 * the inner field lambda included, so invoke takes no parameters.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.runtime.Composable

private class DefaultInputTextDecorationUpdater(
    private val title: String,
    private val content: String,
    private val hint: String,
    private val mode: TextFieldDefaults,
    private val onClickClear: () -> Unit,
    private val innerTextField: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        DefaultInputTextDecoration(
            title, content, hint, mode, onClickClear, innerTextField
        )
    }
}
