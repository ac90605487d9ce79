/*
 * Empty marker interface; any type implementing it counts as an MviState.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface BroadcastEvent extends MviState {
}
