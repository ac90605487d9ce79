/*
 * Describes one DefaultTopBar icon button slot; a caller-given modifier replaces the default 12.dp
 * padding rather than adding to it.
 */
package com.mimeza.fromm.common.compose.components.topbar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

data class DefaultTopBarItem(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val content: @Composable () -> Unit,
    val modifier: Modifier = Modifier.padding(12.dp),
)
