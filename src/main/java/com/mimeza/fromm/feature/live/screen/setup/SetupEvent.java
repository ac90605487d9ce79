/*
 * A marker type for setup events that adds nothing to MviState.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface SetupEvent extends MviState {
}
