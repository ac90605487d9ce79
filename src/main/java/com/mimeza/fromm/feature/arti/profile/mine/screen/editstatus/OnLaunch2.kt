/*
 * Sets both the original and the edited status to the given text, so no edit shows.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import com.mimeza.fromm.arti.friends.StateTransform

data class OnLaunch2(val status: String) : StateTransform({ state ->
    (state as EditStatusState).copy(originStatus = status, editedStatus = status)
}, 4)
