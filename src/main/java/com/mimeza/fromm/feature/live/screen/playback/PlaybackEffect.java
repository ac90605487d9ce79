/*
 * A marker type for playback effects that adds nothing to MviState.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface PlaybackEffect extends MviState {
}
