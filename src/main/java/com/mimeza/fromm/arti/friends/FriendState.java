package com.mimeza.fromm.arti.friends;

import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * Marker for friend screen states; it adds nothing to MviState.
 */
public interface FriendState extends MviState {
}
