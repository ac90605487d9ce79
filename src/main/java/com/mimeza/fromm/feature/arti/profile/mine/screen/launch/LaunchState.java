/*
 * Launch-screen state interface that extends MviState with no added members.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface LaunchState extends MviState {}
