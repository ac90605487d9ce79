/*
 * Holds one option's on/off icons, enabled and on flags, and click action.
 */
package com.mimeza.fromm.feature.live.view

data class OptionItem(
    val iconOn: Int,
    val iconOff: Int? = null,
    val enabled: Boolean = true,
    val isOn: Boolean = true,
    val onClick: () -> Unit
)
