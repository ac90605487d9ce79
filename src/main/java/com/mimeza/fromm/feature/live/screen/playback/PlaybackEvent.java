/*
 * A marker type for playback events that extends MviState without members; Retry implements it.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface PlaybackEvent extends MviState {
}
