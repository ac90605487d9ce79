/*
 * Draws a round 24dp toggle whose look follows two separate flags: isActivated picks the colors
 * and isChecked decides whether the check mark appears at all. Every tap is passed to onClick
 * without changing any state here.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import com.mimeza.fromm.common.compose.theme.FrommTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.live.R

@Composable
fun CircleCheckItem(
    isChecked : Boolean,
    isActivated : Boolean,
    onClick: () -> Unit,
) {
    // clip comes before background and clickable, so both the fill and the touch ripple stay
    // inside the circle.
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(if(isActivated) FrommTheme.colors.primary else FrommTheme.colors.gray500)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        if(isChecked) {
            // The 8dp mark is white on the primary fill, or primary on the gray fill.
            Icon(
                painter = painterResource(id = R.drawable.ic_radio_check),
                contentDescription = "radio check",
                modifier = Modifier.size(8.dp),
                tint = if(isActivated) Color.White else FrommTheme.colors.primary
            )
        }
    }
}
