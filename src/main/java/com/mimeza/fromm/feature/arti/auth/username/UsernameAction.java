/*
 * Common abstract base that makes each username-screen action an MviAction.
 */
package com.mimeza.fromm.feature.arti.auth.username;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public abstract class UsernameAction implements MviAction {}
