/*
 * Draws one tappable row with a small title above a value line, where the hint stands in for an
 * empty value.
 */
package com.mimeza.fromm.common.compose.components.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.extensions.modifier.singleClickable
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.onBackground

/**
 * A titled row showing a value, or the hint in gray while the value is empty; the whole row is the
 * button.
 */
@Composable
fun LabeledButton(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    hint: String,
    onClick: () -> Unit,
) {
    // singleClickable comes before padding, so the 24 by 16 dp padding lies inside the touch area
    // and taps on it count too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .singleClickable(onClick = onClick)
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
    ) {
        Text(title, color = FrommTheme.colors.onBackground, style = FrommTheme.typography.body3_Medium)
        // An empty value shows the hint in gray400 instead: value "" with hint "Select" draws
        // "Select" in gray, while value "Seoul" draws "Seoul" in onBackground.
        Text(
            value.ifEmpty { hint },
            color = if (value.isEmpty()) FrommTheme.colors.gray400 else FrommTheme.colors.onBackground,
            style = FrommTheme.typography.body1_Normal
        )
    }
}
