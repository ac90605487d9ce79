/*
 * Shows a 24 dp radio icon whose drawable switches between on and off, and whose tint switches
 * between primary and inactive, by isSelected; taps go to onClick through noRippleClickable.
 */
package com.mimeza.fromm.common.compose.components.radio

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.R
import com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.inactive

/**
 * Holds no selection state of its own, so the caller must change isSelected in onClick or the icon
 * never changes.
 */
@Composable
fun RadioButton(
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // remember(onClick) keeps one wrapper lambda until onClick changes, so recompositions pass
    // noRippleClickable the same instance.
    Icon(
        modifier = Modifier
            .size(24.dp)
            .noRippleClickable(remember(onClick) { { onClick() } }),
        painter = painterResource(id = if (isSelected) R.drawable.ic_radio_on else R.drawable.ic_radio_off),
        contentDescription = "Radio button",
        tint = if (isSelected) FrommTheme.colors.primary else FrommTheme.colors.inactive,
    )
}
