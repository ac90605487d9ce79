package com.mimeza.fromm.arti.friends;

import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * Marker for the friend screen's effects (navigation); it adds nothing to MviState.
 */
public interface FriendEffect extends MviState {
}
