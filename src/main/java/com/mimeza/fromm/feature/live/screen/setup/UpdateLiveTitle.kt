/*
 * Replaces the shown liveTitle, leaving the edited title and selection untouched.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.arti.friends.StateTransform

data class UpdateLiveTitle(
    val title: String
) : StateTransform({ state: SetUpState ->
    state.copy(liveTitle = title)
})
