package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Stores the profile and marks the screen as opened to create; data-class equality compares only
 * profileUrl, ignoring base-class state.
 */
data class FromCreate(val profileUrl: String) : StateTransform({ state: AccessState ->
    state.copy(profileUrl = profileUrl, from = AccessState.From.Create)
})
