package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme

/**
 * Custom decoration box for WideInputTextField that provides manual hint rendering
 */
class WideInputDecoration(
    private val content: String,
    private val hint: String
) {
    
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The field is drawn after the hint in the same Box, so it sits on top of it.
        Box {
            // Show hint when content is empty
            if (content.isEmpty()) {
                Text(
                    text = hint,
                    modifier = Modifier.padding(start = 2.dp),
                    color = FrommTheme.colors.hintText,
                    style = FrommTheme.typography.hintText
                )
            }

            // Inner text field content
            innerTextField()
        }
    }
}
