/*
 * Records a new status message in the profile being edited, leaving other edited fields unchanged.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.mimeza.fromm.arti.friends.StateTransform

data class ApplyChangedStatusMessage(val statusMessage: String) : StateTransform({ state ->
    state as MyProfileState
    /**
     * The cast throws unless the current mode is Edit.
     */
    state.copy(mode = (state.mode as Edit).copy(statusMessage = statusMessage))
}, 5)
