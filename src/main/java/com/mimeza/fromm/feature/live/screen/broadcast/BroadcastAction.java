/*
 * Empty marker; types implementing it, like Reconnect, count as MviState.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface BroadcastAction extends MviState {
}
