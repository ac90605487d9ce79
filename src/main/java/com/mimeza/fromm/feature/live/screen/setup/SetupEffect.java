/*
 * A marker type for setup effects that adds nothing to MviState.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface SetupEffect extends MviState {
}
