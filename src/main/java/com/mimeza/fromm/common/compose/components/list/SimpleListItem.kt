/*
 * Holds one row's label, its checked flag and an optional ScreenMode payload.
 */
package com.mimeza.fromm.common.compose.components.list

import com.mimeza.fromm.domain.arti.models.common.ScreenMode

data class SimpleListItem(
    val text: String,
    val isChecked: Boolean,
    val item: ScreenMode?,
)
