/*
 * Marks broadcast-screen effects as a type extending MviState, with no members.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface BroadcastEffect extends MviState {
}
