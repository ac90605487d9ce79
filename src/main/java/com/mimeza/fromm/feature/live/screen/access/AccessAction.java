/*
 * Marks access-screen actions as a type; SystemSettings implements it.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface AccessAction extends MviState {
}
