/*
 * Passes every argument unchanged to FrommSnackBar, so snack bar content can be rendered as the
 * body of an animated visibility block.
 */
package com.mimeza.fromm.common.compose.components.snackbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * As an extension on AnimatedVisibilityScope, it can only be called where that scope is the
 * receiver, such as inside AnimatedVisibility's content lambda.
 */
@Composable
internal fun AnimatedVisibilityScope.FrommSnackBarVisibilityContent(
    modifier: Modifier,
    message: String,
    background: FrommSnackBarBackground,
    showIcon: Boolean?,
    iconTintColor: Color?,
    contentPadding: PaddingValues,
    shape: Shape,
    iconMessageSpacing: Float,
) {
    FrommSnackBar(modifier = modifier,
        message = message,
        background = background,
        showIcon = showIcon,
        iconTintColor = iconTintColor,
        contentPadding = contentPadding,
        shape = shape,
        iconMessageSpacing = iconMessageSpacing)
}
