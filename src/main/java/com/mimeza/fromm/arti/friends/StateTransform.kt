package com.mimeza.fromm.arti.friends

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * Forwards reduce to the delegate; kind tells which screen's state that is.
 */
abstract class StateTransform(
    private val delegate: MviReducer,
    val kind: Int
): MviReducer {
    /**
     * kind names the screen whose state the delegate reduces (0 friends, 1 password, 2 username,
     * 3 nickname, 4 status, 5 my profile, 6 artist profile, 7 settings, 8 in-app browser, 9 live
     * access, 10 broadcast, 11 playback, 12 live setup, 13 image upload, else splash); the delegate
     * casts the state to that type itself.
     */
    override fun reduce(state: MviViewState): MviViewState = delegate.reduce(state)
}
