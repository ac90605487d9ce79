/*
 * Root of the launch-screen intents, tying them to MviAction.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface LaunchIntent extends MviAction {}
