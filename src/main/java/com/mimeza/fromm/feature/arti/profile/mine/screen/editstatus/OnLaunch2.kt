package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

/**
 * Origin and draft start equal, so the screen opens with no change pending.
 */
data class OnLaunch(val status: String) : EditStatusAction({ state ->
    state.copy(originStatus = status, editedStatus = status)
})
