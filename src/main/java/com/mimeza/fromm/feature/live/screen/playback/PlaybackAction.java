/*
 * Empty interface joining MviState and MviAction, so implementers count as both.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviAction;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface PlaybackAction extends MviState, MviAction {
}
