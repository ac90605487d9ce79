/*
 * Forwards every argument unchanged to PostAccessButton, so this composable renders and behaves
 * exactly as PostAccessButton does for the same inputs.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
internal fun PostAccessButtonContent(
    modifier: Modifier,
    text: String,
    icon: Painter,
    isSelected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) = PostAccessButton(
    modifier = modifier,
    text = text,
    icon = icon,
    isSelected = isSelected,
    enabled = enabled,
    onClick = onClick
)
