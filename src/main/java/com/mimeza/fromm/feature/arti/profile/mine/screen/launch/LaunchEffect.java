/*
 * Launch-screen interface that extends MviState and adds no members.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface LaunchEffect extends MviState {}
