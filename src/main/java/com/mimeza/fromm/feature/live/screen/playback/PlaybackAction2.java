/*
 * A marker subtype of PlaybackAction that declares no members of its own.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface PlaybackAction2 extends PlaybackAction {
}
