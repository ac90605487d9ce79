package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Data class, so instances with equal target lists compare equal.
 */
data class ShowRestrictedTargetDialog(
    val targets: List<Any>
) : StateTransform({ targets }, 9)
