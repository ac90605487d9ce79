/*
 * Draws a full-size overlay that takes taps without doing anything, with an 80 dp circular
 * progress indicator centered in it on a shadowed circle filled with the theme background.
 */
package com.mimeza.fromm.common.compose.components.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.surface

@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) {
    // The empty click action covers the whole box, so a tap anywhere on the overlay triggers
    // nothing.
    Box(modifier = modifier
        .fillMaxSize()
        .noRippleClickable {}, contentAlignment = Alignment.TopStart) {
        // Modifier order matters: the shadow and circle are drawn at the full 80 dp, then 20 dp of
        // padding shrinks the ring itself to 80 - 2 × 20 = 40 dp inside that circle.
        CircularProgressIndicator(
            modifier = Modifier
                .size(80.dp)
                .shadow(2.dp, CircleShape)
                .background(FrommTheme.colors.background, CircleShape)
                .padding(20.dp)
                .align(Alignment.Center),
            color = FrommTheme.colors.primary,
        )
    }
}
