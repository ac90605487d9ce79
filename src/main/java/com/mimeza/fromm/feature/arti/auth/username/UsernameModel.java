/*
 * Abstract base that makes username-screen models MviState instances.
 */
package com.mimeza.fromm.feature.arti.auth.username;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public abstract class UsernameModel implements MviState {}
