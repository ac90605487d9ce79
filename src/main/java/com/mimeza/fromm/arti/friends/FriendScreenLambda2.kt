/*
 * Defines a lazy-list item composable that draws a 32 dp spacer filled with the theme's divider
 * colour. The colour is read from LocalColors during composition, so it follows the current theme.
 */
package com.mimeza.fromm.arti.friends

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals.LocalColors

internal val FriendScreenLambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier
            .height(32.dp)
            .background(LocalColors.current.divider),
    )
}
