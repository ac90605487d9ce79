package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * The lambda returns profileUrl; data-class equality compares only profileUrl, ignoring base-class
 * state.
 */
data class FromCreate(val profileUrl: String) : StateTransform({ profileUrl }, 9)
