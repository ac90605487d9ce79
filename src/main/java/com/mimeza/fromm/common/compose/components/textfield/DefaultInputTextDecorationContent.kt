/*
 * Binds title, content, hint, mode and the clear action for DefaultInputTextDecoration, so only
 * the inner text field lambda is passed at invoke time.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.runtime.Composable

private class DefaultInputTextDecorationContent(
    private val title: String,
    private val content: String,
    private val hint: String,
    private val mode: TextFieldDefaults,
    private val onClickClear: () -> Unit,
) {

    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        DefaultInputTextDecoration(
            title, content, hint, mode, onClickClear, innerTextField
        )
    }
}
