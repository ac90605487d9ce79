/*
 * Draws a hint together with the editable field. A top-start Box places a hint Text in the
 * placeholder color under the innerTextField lambda, and the hint shows only while content is
 * empty.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme

/**
 * Decorations for [innerTextField]
 * */
private class BasicInputTextFieldDecoration(
    private val content: String,
    private val hint: String,
) {

    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The content value is fixed when the instance is made, so the hint appears or
            // disappears only when a new instance is built.
            if (content.isEmpty()) {
                Text(
                    text = hint,
                    modifier = Modifier
                        .padding(start = 2.dp),
                    color = FrommTheme.colors.placeholder,
                    style = FrommTheme.typography.body1_Normal

                )
            }

            // Emitted last, so it is stacked above the hint.
            innerTextField()
        }
    }
}
