package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Only in Edit mode; the nick is not trimmed or checked here.
 */
data class ApplyChangedNick(val nick: String) : StateTransform({ state ->
    state as MyProfileState
    state.copy(mode = (state.mode as Edit).copy(nick = nick))
}, 5)
