/*
 * Returns a lambda that ignores its Int argument and always gives -600 dp in pixels, for example
 * -1200 at density 2.
 */
package com.mimeza.fromm.common.compose.components.snackbar

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal fun FrommSnackBarViewOffset(density: Density): (Int) -> Int {
    return { -with(density) { 600.dp.roundToPx() } }
}
