/*
 * A marker type for setup-screen actions that extends MviAction with no members.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface SetupAction extends MviAction {
}
